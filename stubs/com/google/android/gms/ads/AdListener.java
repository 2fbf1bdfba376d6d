// Stand-in for the Google Mobile Ads AdListener: small working replacement written from this app's callers; no ad is ever loaded, so nothing calls these.
package com.google.android.gms.ads;

/**
 * Ad event callbacks; subclasses override the events they need.
 */
public abstract class AdListener {

    public AdListener() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad failed to load, with an error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad has loaded. */
    public void onAdLoaded() {
    }
}
