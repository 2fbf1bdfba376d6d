/*
 * Switches the history chart to its yearly layout: swaps the text colors and backgrounds of the
 * month and year buttons, forces twelve x-axis labels, then rebuilds the header and chart.
 */
package app.history;

import android.view.View;

import com.valrato.water.reminder.app.R;

public class YearButtonListener implements View.OnClickListener {
    public final HistoryFragment owner;

    public final HistoryFragment fragment;

    @Override
    public final void onClick(View view) {
        HistoryFragment.getMonthButton(fragment).setTextColor(HistoryFragment.getActivity(fragment).getResources().getColor(R.color.gz));
        HistoryFragment.getMonthButton(fragment).setBackgroundResource(R.drawable.aw);
        HistoryFragment.getYearButton(fragment).setTextColor(HistoryFragment.getActivity(fragment).getResources().getColor(R.color.ee));
        HistoryFragment.getYearButton(fragment).setBackgroundResource(R.drawable.ax);
        // The label count is set before updateChart so the redraw uses it; true forces exactly
        // twelve evenly spaced labels.
        HistoryFragment.getXAxis(fragment).setLabelCount(12, true);
        HistoryFragment.updateHeader(fragment);
        HistoryFragment.updateChart(fragment);
    }

    public YearButtonListener(HistoryFragment historyFragment) {
        this.owner = historyFragment;
        this.fragment = this.owner;
    }
}
