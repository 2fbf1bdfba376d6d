// Stand-in for MPAndroidChart's BarBuffer: small working replacement written from this app's callers.
package d.c.a.a.b;

/**
 * Bar rectangles as value coordinates, four floats per bar (left, top, right, bottom), filled by
 * a(IBarDataSet) before the renderer converts them to pixels.
 */
public abstract class a_2 {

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

    public a_2(int size, int dataSetCount, boolean containsStacks) {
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
    public abstract void a(d.c.a.a.h.b.a_2 dataSet);
}
