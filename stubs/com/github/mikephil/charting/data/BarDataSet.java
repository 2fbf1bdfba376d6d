// Stand-in for MPAndroidChart's BarDataSet: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The bars of one series.
 */
public class BarDataSet extends DataSet implements com.github.mikephil.charting.interfaces.datasets.IBarDataSet {

    /** Values per bar: the longest stack, 1 for plain bars. */
    public int mStackSize = 1;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        for (BarEntry entry : entries) {
            if (entry.mYVals != null) {
                mStackSize = Math.max(mStackSize, entry.mYVals.length);
            }
        }
    }

    /** Whether the bars are stacked. */
    public boolean isStacked() {
        return mStackSize > 1;
    }
}
