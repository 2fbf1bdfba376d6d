// Stand-in for MPAndroidChart's BarBuffer: small working replacement written from this app's callers.
package com.github.mikephil.charting.buffer;

/**
 * Bar rectangles as value coordinates, four floats per bar (left, top, right, bottom), filled by
 * a(IBarDataSet) before the renderer converts them to pixels.
 */
public abstract class BarBuffer {

    /** Next write index into b. */
    public int a;
    public final float[] b;
    /** phaseX */
    public float c = 1f;
    /** phaseY */
    public float d = 1f;
    /** Whether the data set's axis is inverted. */
    public boolean f;
    /** Bar width in x units. */
    public float g = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        this.b = new float[size];
    }

    /** Appends one bar. */
    public void a(float left, float top, float right, float bottom) {
        b[a++] = left;
        b[a++] = top;
        b[a++] = right;
        b[a++] = bottom;
    }

    /** Fills the buffer from the data set's entries. */
    public abstract void a(com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet);
}
