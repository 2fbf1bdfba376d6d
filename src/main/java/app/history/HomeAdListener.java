package app.history;

import android.view.View;

/**
 * Interstitial ad listener: a() issues a fresh request on the owner's interstitial, d() reveals the gift
 * button.
 */
public class HomeAdListener extends d.d.b.a.a.b_2 {

    public final HomeFragment owner;

    public HomeAdListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        d.d.b.a.a.i interstitial = app.history.HomeFragment.getInterstitialAd(owner);
        d.d.b.a.a.d_2 request = new d.d.b.a.a.d_2.a_2().a();
        // Assumes the interstitial is non-null here; unlike d(), there is no null check.
        interstitial.a.a(request.a);
    }

    @Override
    public void d() {
        if (app.history.HomeFragment.getGiftButton(owner) != null) {
            app.history.HomeFragment.getGiftButton(owner).setVisibility(View.VISIBLE);
        }
    }

}
