// Stand-in for MPAndroidChart's ChartData: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * The chart's data sets and the range of their values, taken when the data is created.
 */
public class ChartData<S> {

    /** Largest x. */
    public float c = -Float.MAX_VALUE;
    /** Smallest x. */
    public float d_3 = Float.MAX_VALUE;
    public List<S> i_3;

    private float leftMin = Float.MAX_VALUE;
    private float leftMax = -Float.MAX_VALUE;
    private float rightMin = Float.MAX_VALUE;
    private float rightMax = -Float.MAX_VALUE;

    public ChartData(List<S> dataSets) {
        this.i_3 = dataSets;
        for (S dataSet : dataSets) {
            DataSet set = (DataSet) dataSet;
            for (int i = 0; i < set.e(); i++) {
                Entry entry = set.c(i);
                c = Math.max(c, entry.b());
                d_3 = Math.min(d_3, entry.b());
                if (set.f == YAxis.AxisDependency.LEFT) {
                    leftMin = Math.min(leftMin, entry.a);
                    leftMax = Math.max(leftMax, entry.a);
                } else {
                    rightMin = Math.min(rightMin, entry.a);
                    rightMax = Math.max(rightMax, entry.a);
                }
            }
        }
    }

    /** Data set count. */
    public int b() {
        return i_3.size();
    }

    public S a(int index) {
        return i_3.get(index);
    }

    /** Largest y on the axis; an axis without data sets takes the other axis's. */
    public float a(YAxis.AxisDependency axis) {
        boolean left = axis == YAxis.AxisDependency.LEFT ? leftMax != -Float.MAX_VALUE : rightMax == -Float.MAX_VALUE;
        return left ? leftMax : rightMax;
    }

    /** Smallest y on the axis; an axis without data sets takes the other axis's. */
    public float b(YAxis.AxisDependency axis) {
        boolean left = axis == YAxis.AxisDependency.LEFT ? leftMin != Float.MAX_VALUE : rightMin == Float.MAX_VALUE;
        return left ? leftMin : rightMin;
    }

    /** Number of entries in all data sets. */
    public int entryCount() {
        int count = 0;
        for (S dataSet : i_3) {
            count += ((DataSet) dataSet).e();
        }
        return count;
    }
}
