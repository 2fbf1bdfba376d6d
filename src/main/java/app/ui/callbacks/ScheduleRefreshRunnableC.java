package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

public class ScheduleRefreshRunnableC implements Runnable {
    public final ScheduleActivity.AddAlarmClickListener.TimeSetHandler adapterItem;

    public ScheduleRefreshRunnableC(ScheduleActivity.AddAlarmClickListener.TimeSetHandler adapterItem) {
        this.adapterItem = adapterItem;
    }

    /**
     * Same body as ScheduleRefreshRunnableA.
     */
    @Override
    public void run() {
        ScheduleActivity.getRecyclerView(adapterItem.listener.activity)
                .smoothScrollToPosition(ScheduleActivity.getSelectedPosition(adapterItem.listener.activity));
    }
}
