/*
 * When run, reads the schedule activity's current selected position through the handler's listener
 * and smoothly scrolls the recycler view there. It does the same as ScheduleRefreshRunnableA.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

public class ScheduleRefreshRunnableB implements Runnable {
    public final ScheduleActivity.AddAlarmClickListener.TimeSetHandler handler;

    public ScheduleRefreshRunnableB(ScheduleActivity.AddAlarmClickListener.TimeSetHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ScheduleActivity.getRecyclerView(handler.listener.activity)
                .smoothScrollToPosition(ScheduleActivity.getSelectedPosition(handler.listener.activity));
    }
}
