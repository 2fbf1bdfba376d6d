// Stand-in for MPAndroidChart's MPPointF: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

/**
 * A float point taken from a pool; callers recycle it through {@link #pool}.
 */
public class MPPointF {

    public static final ObjectPool<MPPointF> pool = new ObjectPool<MPPointF>() {
        @Override
        protected MPPointF create() {
            return new MPPointF();
        }
    };

    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF point = pool.get();
        point.x = x;
        point.y = y;
        return point;
    }

    /** A pooled copy of the point. */
    public static MPPointF getInstance(MPPointF other) {
        return getInstance(other.x, other.y);
    }
}
