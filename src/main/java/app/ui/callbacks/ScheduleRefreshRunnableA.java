package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

public class ScheduleRefreshRunnableA implements Runnable {
    public final ScheduleActivity.AddAlarmClickListener.TimeSetHandler adapterItem;

    public ScheduleRefreshRunnableA(ScheduleActivity.AddAlarmClickListener.TimeSetHandler adapterItem) {
        this.adapterItem = adapterItem;
    }

    /**
     * Scrolls the recycler view to the selected position; posted so it runs after the list
     * updates.
     */
    @Override
    public void run() {
        ScheduleActivity.getRecyclerView(adapterItem.listener.activity)
                .smoothScrollToPosition(ScheduleActivity.getSelectedPosition(adapterItem.listener.activity));
    }
}
