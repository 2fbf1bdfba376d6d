package app.history;

import android.view.View;

/**
 * Click handler for the gift button: acts on the ad only when one exists and its a.b() check passes.
 */
public class HomeGiftClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public HomeGiftClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (app.history.HomeFragment.getInterstitialAd(owner) != null && app.history.HomeFragment
                .getInterstitialAd(owner).a.b()) {
            app.history.HomeFragment.getInterstitialAd(owner).a.c();
        }
    }
}
