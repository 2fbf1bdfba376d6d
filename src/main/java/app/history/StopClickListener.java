package app.history;

import android.view.View;

/**
 * Calls c() on the fragment's banner ad when b() reports true; it does nothing when there is no
 * ad.
 */
public class StopClickListener implements View.OnClickListener {
    public final HistoryFragment historyFragment;

    @Override
    public void onClick(View view) {
        if (HistoryFragment.getBannerAd(historyFragment) != null && HistoryFragment.getBannerAd(historyFragment).a.b()) {
            HistoryFragment.getBannerAd(historyFragment).a.c();
        }
    }

    public StopClickListener(HistoryFragment historyFragment) {

        this.historyFragment = historyFragment;
    }
}
