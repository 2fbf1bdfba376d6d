package app.history;

/**
 * Ad callback that loads a new request into the history fragment's interstitial when a() fires; d() does
 * nothing.
 */
public class HistoryAdListener extends d.d.b.a.a.b_2 {
    
    public final HistoryFragment historyFragment;
    
    // Loads a fresh ad request into the fragment's ad.
    @Override
    public void a() {
        d.d.b.a.a.i interstitial = HistoryFragment.getInterstitialAd(this.historyFragment);
        d.d.b.a.a.d_2 adRequest = new d.d.b.a.a.d_2.a_2().a();
        interstitial.a.a(adRequest.a);
    }
    
    public HistoryAdListener(HistoryFragment historyFragment) {
        
        this.historyFragment = historyFragment;
    }
    
    @Override
    public void d() {
    }
}
