// Stand-in for the Google Mobile Ads AdRequest: small working replacement written from this app's callers.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, since no ad is loaded.
 */
public final class AdRequest {

    /** The request as handed to an interstitial's loader. */
    public final AdRequest request = this;

    private AdRequest() {
    }

    /** Request builder. */
    public static class Builder {

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
