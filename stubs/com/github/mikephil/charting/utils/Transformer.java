// Stand-in for MPAndroidChart's Transformer: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

/**
 * Maps chart values to pixels in the content rectangle and back. x grows to the right; y grows
 * upward from the content's bottom edge, or downward from its top edge when inverted.
 */
public class Transformer {

    private final ViewPortHandler viewPort;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPort = viewPortHandler;
    }

    /** Sets the value ranges that fill the content rectangle. */
    public void prepare(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
        this.inverted = inverted;
    }

    /** Converts x, y value pairs to pixels in place. */
    public void pointValuesToPixel(float[] points) {
        float left = viewPort.mContentRect.left;
        float width = viewPort.mContentRect.width();
        float height = viewPort.mContentRect.height();
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = left + (points[i] - xMin) / xRange * width;
            float fromEdge = (points[i + 1] - yMin) / yRange * height;
            points[i + 1] = inverted ? viewPort.mContentRect.top + fromEdge : viewPort.mContentRect.bottom - fromEdge;
        }
    }

    /** The chart value at a pixel; only x is kept. Recycle the result through MPPointD.pool. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        MPPointD value = MPPointD.pool.get();
        value.x = xMin + (x - viewPort.mContentRect.left) / viewPort.mContentRect.width() * xRange;
        return value;
    }
}
