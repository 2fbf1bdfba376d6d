// Stand-in for the Google Mobile Ads AdListener: small working replacement written from this app's callers; no ad is ever loaded, so nothing calls these.
package d.d.b.a.a;

/**
 * Ad event callbacks; subclasses override the events they need.
 */
public abstract class b_2 {

    public b_2() {
    }

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad has loaded. */
    public void d() {
    }
}
