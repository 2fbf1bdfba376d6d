// Stand-in for MPAndroidChart's ViewPortHandler: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's size and the content rectangle the data is drawn in. This stand-in has no zoom or
 * drag, so the content always shows the whole axis range.
 */
public class ViewPortHandler {

    /** Content rectangle, inside the offsets. */
    public final RectF mContentRect = new RectF();
    /** Chart width. */
    public float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    /** Places the content rectangle the given distances inside the chart's edges. */
    public void setOffsets(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, mChartWidth - right, mChartHeight - bottom);
    }

    /** Content width. */
    public float contentWidth() {
        return mContentRect.width();
    }

    /** Whether the chart is fully zoomed out along x: always, as there is no zoom. */
    public boolean isFullyZoomedOutX() {
        return true;
    }

    /** Offset between the content's right edge and the chart's. */
    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    /** Whether x is not left of the content. */
    public boolean isInBoundsLeft(float x) {
        return x >= mContentRect.left;
    }

    /** Whether x is not right of the content. */
    public boolean isInBoundsRight(float x) {
        return x <= mContentRect.right;
    }

    /** Whether y lies within the content's height. */
    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top && y <= mContentRect.bottom;
    }
}
