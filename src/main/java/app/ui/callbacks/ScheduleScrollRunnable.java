package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

/**
 * Runnable handling scroll/visibility logic for the selected alarm position.
 */
public class ScheduleScrollRunnable implements Runnable {
    public final ScheduleActivity.AlarmActionHandler handler;

    @Override
    public final void run() {
        int selectedPosition = ScheduleActivity.getSelectedPosition(handler.activity);
        int firstVisible = ((GridLayoutManager) ScheduleActivity.getRecyclerView(handler.activity)
                .getLayoutManager()).findFirstVisibleItemPosition();
        // rowsBelow counts how far the selection lies past the last visible row; for selected 12 and last
        // visible 9, rowsBelow = 4.
        int rowsBelow = selectedPosition - ((GridLayoutManager) ScheduleActivity.getRecyclerView(handler.activity)
                .getLayoutManager()).findLastVisibleItemPosition() + 1;

        // When the selection is below the view, scroll down by at most rowsBelow rows. The target is
        // clamped to 0..size, because size + 1 - 1 leaves size as the upper bound.
        if (rowsBelow > 0) {
            int newTopPosition = firstVisible + Math.min(selectedPosition - firstVisible, Math.max(0, rowsBelow));
            ScheduleActivity.getRecyclerView(handler.activity)
                    .smoothScrollToPosition(Math.min(Math.max(0, newTopPosition),
                            ScheduleActivity.getAlarms(ScheduleActivity.getAdapter(handler.activity).activity).size() + 1 - 1));
        } else if (selectedPosition < firstVisible) {
            // When the selection is above the first visible row, scroll straight to it, clamped to
            // the same range.
            ScheduleActivity.getRecyclerView(handler.activity)
                    .smoothScrollToPosition(Math.min(Math.max(0, selectedPosition),
                            ScheduleActivity.getAlarms(ScheduleActivity.getAdapter(handler.activity).activity).size() + 1 - 1));
        }
    }

    public ScheduleScrollRunnable(ScheduleActivity.AlarmActionHandler handler) {
        this.handler = handler;
    }
}
