package app.history;

import android.view.View;

/**
 * Calls show() on the fragment's interstitial when isLoaded() reports true; it does nothing when there is no
 * ad.
 */
public class HistoryGiftClickListener implements View.OnClickListener {
    public final HistoryFragment historyFragment;

    @Override
    public void onClick(View view) {
        // Without a loaded ad, a tap is dropped and nothing is queued for later.
        if (HistoryFragment.getInterstitialAd(historyFragment) != null && HistoryFragment.getInterstitialAd(historyFragment).loader.isLoaded()) {
            HistoryFragment.getInterstitialAd(historyFragment).loader.show();
        }
    }

    public HistoryGiftClickListener(HistoryFragment historyFragment) {

        this.historyFragment = historyFragment;
    }
}
