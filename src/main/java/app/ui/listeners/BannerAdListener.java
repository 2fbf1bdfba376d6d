package app.ui.listeners;

import android.view.View;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;

import com.google.android.gms.ads.AdListener;

/**
 * Drives the bottom banner's visibility and retries one failed load; bannerRetries is the
 * retry counter.
 */
public class BannerAdListener extends AdListener {

    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (MainActivity.getBannerAd(activity) != null) {
            MainActivity.getBannerAd(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (MainActivity.getBannerAd(activity) != null) {
            MainActivity.getBannerAd(activity).setVisibility(View.GONE);
        }

        // Retry loading the banner once, then reset the counter
        if (activity.bannerRetries < 1) {
            activity.bannerRetries++;
            MainActivity.loadBottomBanner(activity, activity.getString(R.string.banner_bottom_all_screen));
        } else {
            activity.bannerRetries = 0;
        }
    }

    /**
     * A successful load shows the banner and clears the retry counter.
     */
    @Override
    public void onAdLoaded() {
        if (MainActivity.getBannerAd(activity) != null) {
            MainActivity.getBannerAd(activity).setVisibility(View.VISIBLE);
        }
        activity.bannerRetries = 0;
    }
}
