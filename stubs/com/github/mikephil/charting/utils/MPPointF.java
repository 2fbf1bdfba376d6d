// Stand-in for MPAndroidChart's MPPointF: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

/**
 * A float point taken from a pool; callers recycle it through {@link #c}.
 */
public class MPPointF {

    public static final ObjectPool<MPPointF> c = new ObjectPool<MPPointF>() {
        @Override
        protected MPPointF create() {
            return new MPPointF();
        }
    };

    /** x */
    public float d_3;
    /** y */
    public float e;

    public static MPPointF a(float x, float y) {
        MPPointF point = c.get();
        point.d_3 = x;
        point.e = y;
        return point;
    }

    /** A pooled copy of the point. */
    public static MPPointF a(MPPointF other) {
        return a(other.d_3, other.e);
    }
}
