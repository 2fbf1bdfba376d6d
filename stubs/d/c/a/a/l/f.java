// Stand-in for MPAndroidChart's MPPointF: small working replacement written from this app's callers.
package d.c.a.a.l;

/**
 * A float point taken from a pool; callers recycle it through {@link #c}.
 */
public class f {

    public static final Pool<f> c = new Pool<f>() {
        @Override
        protected f create() {
            return new f();
        }
    };

    /** x */
    public float d_3;
    /** y */
    public float e;

    public static f a(float x, float y) {
        f point = c.get();
        point.d_3 = x;
        point.e = y;
        return point;
    }

    /** A pooled copy of the point. */
    public static f a(f other) {
        return a(other.d_3, other.e);
    }
}
