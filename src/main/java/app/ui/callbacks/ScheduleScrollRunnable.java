package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

/**
 * Runnable handling scroll/visibility logic for the selected alarm position.
 */
public class ScheduleScrollRunnable implements Runnable {
    public final ScheduleActivity.AlarmActionHandler adapter;

    @Override
    public final void run() {
        int selectedPosition = ScheduleActivity.getSelectedPosition(adapter.activity);
        int firstVisible = ((GridLayoutManager) ScheduleActivity.getRecyclerView(adapter.activity)
                .getLayoutManager()).findFirstVisibleItemPosition();
        // i counts how far the selection lies past the last visible row; for selected 12 and last
        // visible 9, i = 4.
        int i = selectedPosition - ((GridLayoutManager) ScheduleActivity.getRecyclerView(adapter.activity)
                .getLayoutManager()).findLastVisibleItemPosition() + 1;

        // When the selection is below the view, scroll down by at most i rows. The target is
        // clamped to 0..size, because size + 1 - 1 leaves size as the upper bound.
        if (i > 0) {
            int newTopPosition = firstVisible + Math.min(selectedPosition - firstVisible, Math.max(0, i));
            ScheduleActivity.getRecyclerView(adapter.activity)
                    .smoothScrollToPosition(Math.min(Math.max(0, newTopPosition),
                            ScheduleActivity.getAlarms(ScheduleActivity.getAdapter(adapter.activity).activity).size() + 1 - 1));
        } else if (selectedPosition < firstVisible) {
            // When the selection is above the first visible row, scroll straight to it, clamped to
            // the same range.
            ScheduleActivity.getRecyclerView(adapter.activity)
                    .smoothScrollToPosition(Math.min(Math.max(0, selectedPosition),
                            ScheduleActivity.getAlarms(ScheduleActivity.getAdapter(adapter.activity).activity).size() + 1 - 1));
        }
    }

    public ScheduleScrollRunnable(ScheduleActivity.AlarmActionHandler adapter) {
        this.adapter = adapter;
    }
}
