// Stand-in for MPAndroidChart's BarEntry: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * One bar. This app never stacks values, so e stays null and g stays 0.
 */
public class BarEntry extends Entry {

    /** Stacked values, or null for a plain bar. */
    public float[] e;
    /** Sum of the negative stacked values. */
    public float g;

    public BarEntry(float x, float y) {
        super(x, y, null);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }
}
