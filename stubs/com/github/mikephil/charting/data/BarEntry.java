// Stand-in for MPAndroidChart's BarEntry: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * One bar. This app never stacks values, so mYVals stays null and mNegativeSum stays 0.
 */
public class BarEntry extends Entry {

    /** Stacked values, or null for a plain bar. */
    public float[] mYVals;
    /** Sum of the negative stacked values. */
    public float mNegativeSum;

    public BarEntry(float x, float y) {
        super(x, y, null);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }
}
