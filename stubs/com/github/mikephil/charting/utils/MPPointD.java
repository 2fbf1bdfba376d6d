// Stand-in for MPAndroidChart's MPPointD: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

/**
 * A chart value (x) taken from a pool; callers recycle it through {@link #pool}.
 */
public class MPPointD {

    public static final ObjectPool<MPPointD> pool = new ObjectPool<MPPointD>() {
        @Override
        protected MPPointD create() {
            return new MPPointD();
        }
    };

    /**
     * MPAndroidChart's MPPointD also has y.
     */
    public double x;
}
