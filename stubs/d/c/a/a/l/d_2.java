// Stand-in for MPAndroidChart's MPPointD: small working replacement written from this app's callers.
package d.c.a.a.l;

/**
 * A chart value (x) taken from a pool; callers recycle it through {@link #c}.
 */
public class d_2 {

    public static final Pool<d_2> c = new Pool<d_2>() {
        @Override
        protected d_2 create() {
            return new d_2();
        }
    };

    /** x */
    public double d_3;
}
