// Stand-in for MPAndroidChart's BarBuffer: small working replacement written from this app's callers.
package com.github.mikephil.charting.buffer;

/**
 * Bar rectangles as value coordinates, four floats per bar (left, top, right, bottom), filled by
 * feed(IBarDataSet) before the renderer converts them to pixels.
 */
public abstract class BarBuffer {

    /** Next write index into buffer. */
    public int index;
    public final float[] buffer;
    public float phaseX = 1f;
    public float phaseY = 1f;
    /** Whether the data set's axis is inverted. */
    public boolean mInverted;
    /** Bar width in x units. */
    public float mBarWidth = 1f;

    /**
     * dataSetCount and containsStacks are ignored here; MPAndroidChart's BarBuffer keeps both.
     */
    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        this.buffer = new float[size];
    }

    /** Appends one bar. */
    public void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /** Fills the buffer from the data set's entries. */
    public abstract void feed(com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet);
}
