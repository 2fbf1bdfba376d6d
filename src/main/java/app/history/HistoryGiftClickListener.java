package app.history;

import android.view.View;

/**
 * Calls c() on the fragment's interstitial when b() reports true; it does nothing when there is no
 * ad.
 */
public class HistoryGiftClickListener implements View.OnClickListener {
    public final HistoryFragment historyFragment;

    @Override
    public void onClick(View view) {
        if (HistoryFragment.getInterstitialAd(historyFragment) != null && HistoryFragment.getInterstitialAd(historyFragment).a.b()) {
            HistoryFragment.getInterstitialAd(historyFragment).a.c();
        }
    }

    public HistoryGiftClickListener(HistoryFragment historyFragment) {

        this.historyFragment = historyFragment;
    }
}
