// Stand-in for the Google Mobile Ads InterstitialAd: small working replacement written from this app's callers; it never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad that never becomes ready.
 */
public class InterstitialAd {

    /** Loader and display of the ad. */
    public final Loader loader = new Loader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the ad listener; no event is ever delivered. */
    public void setAdListener(AdListener adListener) {
    }

    /** Loads, reports and shows the ad. */
    public static class Loader {

        /** Loads a request: there is no ad, so nothing happens. */
        public void loadAd(AdRequest request) {
        }

        /** Whether an ad is ready to show: never. */
        public boolean isLoaded() {
            return false;
        }

        /** Shows the ad. */
        public void show() {
        }
    }
}
