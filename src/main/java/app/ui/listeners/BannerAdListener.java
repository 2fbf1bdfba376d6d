package app.ui.listeners;

import android.view.View;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;

import d.d.b.a.a.b_2;

/**
 * Drives the bottom banner's visibility and retries one failed load; savedTabIndex serves as the
 * retry counter.
 */
public class BannerAdListener extends b_2 {

    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        if (MainActivity.getBannerAd(activity) != null) {
            MainActivity.getBannerAd(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void a(int i) {
        if (MainActivity.getBannerAd(activity) != null) {
            MainActivity.getBannerAd(activity).setVisibility(View.GONE);
        }

        // Retry loading the banner once, then reset the counter
        if (activity.savedTabIndex < 1) {
            activity.savedTabIndex++;
            MainActivity.loadBottomBanner(activity, activity.getString(R.string.banner_bottom_all_screen));
        } else {
            activity.savedTabIndex = 0;
        }
    }

    /**
     * A successful load shows the banner and clears the retry counter.
     */
    @Override
    public void d() {
        if (MainActivity.getBannerAd(activity) != null) {
            MainActivity.getBannerAd(activity).setVisibility(View.VISIBLE);
        }
        activity.savedTabIndex = 0;
    }
}
