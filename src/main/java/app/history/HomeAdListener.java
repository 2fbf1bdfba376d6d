package app.history;

import android.view.View;

/**
 * Interstitial ad listener: onAdClosed() issues a fresh request on the owner's interstitial, onAdLoaded() reveals the gift
 * button.
 */
public class HomeAdListener extends com.google.android.gms.ads.AdListener {

    public final HomeFragment owner;

    public HomeAdListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        com.google.android.gms.ads.InterstitialAd interstitial = app.history.HomeFragment.getInterstitialAd(owner);
        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Assumes the interstitial is non-null here; unlike onAdLoaded(), there is no null check.
        interstitial.loader.loadAd(request.request);
    }

    @Override
    public void onAdLoaded() {
        // The gift button becomes visible only after a load, so it normally has an ad behind it.
        // The null check covers a fragment that has no button yet.
        if (app.history.HomeFragment.getGiftButton(owner) != null) {
            app.history.HomeFragment.getGiftButton(owner).setVisibility(View.VISIBLE);
        }
    }

}
