/*
 * Smoothly scrolls the schedule activity's recycler view to whatever position is selected at the
 * moment run() is called. The activity is reached through the time-set handler's listener.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

public class ScheduleRefreshRunnableC implements Runnable {
    public final ScheduleActivity.AddAlarmClickListener.TimeSetHandler handler;

    public ScheduleRefreshRunnableC(ScheduleActivity.AddAlarmClickListener.TimeSetHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ScheduleActivity.getRecyclerView(handler.listener.activity)
                .smoothScrollToPosition(ScheduleActivity.getSelectedPosition(handler.listener.activity));
    }
}
