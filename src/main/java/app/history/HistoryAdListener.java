package app.history;

/**
 * Ad callback that loads a new request into the history fragment's interstitial when onAdClosed() fires; onAdLoaded() does
 * nothing.
 */
public class HistoryAdListener extends com.google.android.gms.ads.AdListener {
    
    public final HistoryFragment historyFragment;
    
    // Loads a fresh ad request into the fragment's ad.
    @Override
    public void onAdClosed() {
        // While the new request is loading, isLoaded() is false, so gift taps do nothing until it
        // finishes.
        com.google.android.gms.ads.InterstitialAd interstitial = HistoryFragment.getInterstitialAd(this.historyFragment);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitial.loader.loadAd(adRequest.request);
    }
    
    public HistoryAdListener(HistoryFragment historyFragment) {
        
        this.historyFragment = historyFragment;
    }
    
    @Override
    public void onAdLoaded() {
    }
}
