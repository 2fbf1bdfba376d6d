// Stand-in for the Google Mobile Ads InterstitialAd: small working replacement written from this app's callers; it never loads, so it is never shown.
package d.d.b.a.a;

import android.content.Context;

/**
 * Full-screen ad that never becomes ready.
 */
public class i {

    /** Loader and display of the ad. */
    public final a_2 a = new a_2();

    public i(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the ad listener; no event is ever delivered. */
    public void a(b_2 adListener) {
    }

    /** Loads, reports and shows the ad. */
    public static class a_2 {

        /** Loads a request: there is no ad, so nothing happens. */
        public void a(d_2 request) {
        }

        /** Whether an ad is ready to show: never. */
        public boolean b() {
            return false;
        }

        /** Shows the ad. */
        public void c() {
        }
    }
}
