// Stand-in for the Google Mobile Ads AdView: small working replacement written from this app's callers; it loads no ad and uses no network, so the listener never hears of a load and banners stay hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Banner ad view that stays empty.
 */
public class AdView extends ViewGroup {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; Google's AdView throws on a second size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Loads an ad: there is none to load, so nothing happens. */
    public void loadAd(AdRequest request) {
    }

    /** Destroys the view. */
    public void destroy() {
    }

    /** Pauses the view. */
    public void pause() {
    }

    /** Resumes the view. */
    public void resume() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
