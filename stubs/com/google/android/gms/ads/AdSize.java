// Stand-in for the Google Mobile Ads AdSize: small working replacement written from this app's callers.
package com.google.android.gms.ads;

/**
 * Ad sizes the app asks for.
 */
public final class AdSize {

    /** Banner, 320x50. */
    public static final AdSize BANNER = new AdSize();

    /** Medium rectangle, 300x250. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    /**
     * These sizes carry no dimensions.
     */
    private AdSize() {
    }
}
