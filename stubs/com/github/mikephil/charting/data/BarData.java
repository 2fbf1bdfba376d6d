// Stand-in for MPAndroidChart's BarData: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Bar data sets and the bar width.
 */
public class BarData extends ChartData<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> {

    /** Bar width in x units. */
    public float mBarWidth = 0.85f;

    public BarData(List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets) {
        super(dataSets);
    }
}
