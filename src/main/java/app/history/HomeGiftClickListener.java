package app.history;

import android.view.View;

/**
 * Click handler for the gift button: acts on the ad only when one exists and its loader.isLoaded() check passes.
 */
public class HomeGiftClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public HomeGiftClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A tap while there is no ad, or while one is still loading, is dropped. The first tap
        // after onAdLoaded() shows the ad.
        if (app.history.HomeFragment.getInterstitialAd(owner) != null && app.history.HomeFragment
                .getInterstitialAd(owner).loader.isLoaded()) {
            app.history.HomeFragment.getInterstitialAd(owner).loader.show();
        }
    }
}
