/*
 * Smoothly scrolls the schedule's recycler view to the selected position, reaching the activity
 * through the time-set handler's listener. The position is read when run() executes, not at
 * construction.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

public class ScheduleRefreshRunnableA implements Runnable {
    public final ScheduleActivity.AddAlarmClickListener.TimeSetHandler handler;

    public ScheduleRefreshRunnableA(ScheduleActivity.AddAlarmClickListener.TimeSetHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ScheduleActivity.getRecyclerView(handler.listener.activity)
                .smoothScrollToPosition(ScheduleActivity.getSelectedPosition(handler.listener.activity));
    }
}
