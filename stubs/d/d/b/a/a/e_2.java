// Stand-in for the Google Mobile Ads AdSize: small working replacement written from this app's callers.
package d.d.b.a.a;

/**
 * Ad sizes the app asks for.
 */
public final class e_2 {

    /** Banner, 320x50. */
    public static final e_2 a = new e_2();

    /** Medium rectangle, 300x250. */
    public static final e_2 e = new e_2();

    private e_2() {
    }
}
