// Stand-in for MPAndroidChart's ViewPortHandler: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's size and the content rectangle the data is drawn in. This stand-in has no zoom or
 * drag, so the content always shows the whole axis range.
 */
public class ViewPortHandler {

    /** Content rectangle, inside the offsets. */
    public final RectF b = new RectF();
    /** Chart width. */
    public float c;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        c = width;
        chartHeight = height;
    }

    /** Places the content rectangle the given distances inside the chart's edges. */
    public void setOffsets(float left, float top, float right, float bottom) {
        b.set(left, top, c - right, chartHeight - bottom);
    }

    /** Content width. */
    public float a() {
        return b.width();
    }

    /** Whether the chart is fully zoomed out along x: always, as there is no zoom. */
    public boolean b() {
        return true;
    }

    /** Offset between the content's right edge and the chart's. */
    public float e() {
        return c - b.right;
    }

    /** Whether x is not left of the content. */
    public boolean b(float x) {
        return x >= b.left;
    }

    /** Whether x is not right of the content. */
    public boolean c(float x) {
        return x <= b.right;
    }

    /** Whether y lies within the content's height. */
    public boolean f(float y) {
        return y >= b.top && y <= b.bottom;
    }
}
