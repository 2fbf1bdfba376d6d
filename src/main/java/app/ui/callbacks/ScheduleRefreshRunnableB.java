package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

public class ScheduleRefreshRunnableB implements Runnable {
    public final ScheduleActivity.AddAlarmClickListener.TimeSetHandler adapterItem;

    public ScheduleRefreshRunnableB(ScheduleActivity.AddAlarmClickListener.TimeSetHandler adapterItem) {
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
