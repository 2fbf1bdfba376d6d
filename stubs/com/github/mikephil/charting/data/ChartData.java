// Stand-in for MPAndroidChart's ChartData: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * The chart's data sets and the range of their values, taken when the data is created.
 */
public class ChartData<S> {

    /** Largest x. */
    public float mXMax = -Float.MAX_VALUE;
    /** Smallest x. */
    public float mXMin = Float.MAX_VALUE;
    public List<S> mDataSets;

    private float leftMin = Float.MAX_VALUE;
    private float leftMax = -Float.MAX_VALUE;
    private float rightMin = Float.MAX_VALUE;
    private float rightMax = -Float.MAX_VALUE;

    public ChartData(List<S> dataSets) {
        this.mDataSets = dataSets;
        // A null list throws here; the library's ChartData accepts null and reports no data sets.
        for (S dataSet : dataSets) {
            DataSet set = (DataSet) dataSet;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                mXMax = Math.max(mXMax, entry.getX());
                mXMin = Math.min(mXMin, entry.getX());
                if (set.mAxisDependency == YAxis.AxisDependency.LEFT) {
                    leftMin = Math.min(leftMin, entry.y);
                    leftMax = Math.max(leftMax, entry.y);
                } else {
                    rightMin = Math.min(rightMin, entry.y);
                    rightMax = Math.max(rightMax, entry.y);
                }
            }
        }
    }

    /** Data set count. */
    public int getDataSetCount() {
        return mDataSets.size();
    }

    public S getDataSetByIndex(int index) {
        // An index out of range throws here; the library returns null.
        return mDataSets.get(index);
    }

    /** Largest y on the axis; an axis without data sets takes the other axis's. */
    public float getYMax(YAxis.AxisDependency axis) {
        boolean left = axis == YAxis.AxisDependency.LEFT ? leftMax != -Float.MAX_VALUE : rightMax == -Float.MAX_VALUE;
        return left ? leftMax : rightMax;
    }

    /** Smallest y on the axis; an axis without data sets takes the other axis's. */
    public float getYMin(YAxis.AxisDependency axis) {
        boolean left = axis == YAxis.AxisDependency.LEFT ? leftMin != Float.MAX_VALUE : rightMin == Float.MAX_VALUE;
        return left ? leftMin : rightMin;
    }

    /** Number of entries in all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (S dataSet : mDataSets) {
            count += ((DataSet) dataSet).getEntryCount();
        }
        return count;
    }
}
