// Stand-in for the Google Mobile Ads AdRequest: small working replacement written from this app's callers.
package d.d.b.a.a;

/**
 * An ad request; it carries nothing, since no ad is loaded.
 */
public final class d_2 {

    /** The request as handed to an interstitial's loader. */
    public final d_2 a = this;

    private d_2() {
    }

    /** Request builder. */
    public static class a_2 {

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
