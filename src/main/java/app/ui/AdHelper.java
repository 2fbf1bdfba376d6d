package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.valrato.water.reminder.app.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Builds the app's ads: bottom banners, interstitials and their requests.
 */
public class AdHelper {

    /** The last bottom banner created; MainActivity pauses, resumes and destroys it. */
    public static AdView bannerAd;

    /**
     * Puts a banner into the activity's bottom container (R.id.ln_ads_bottom) and loads it; it
     * stays hidden until its listener shows it on load.
     */
    public static AdView createBottomBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_bottom_all_screen));
        // Hidden so an unloaded banner takes no room until its listener shows it.
        adView.setVisibility(View.GONE);
        LinearLayout container = activity.findViewById(R.id.ln_ads_bottom);
        // Without the container, the banner is still loaded and kept in bannerAd, just never
        // attached.
        if (container != null) {
            container.addView(adView);
        }
        adView.loadAd(createAdRequest());
        // Replaces any earlier banner, so only the latest is paused, resumed and destroyed through
        // this field.
        bannerAd = adView;
        return adView;
    }

    /** Builds an interstitial and starts loading it. */
    public static InterstitialAd createInterstitial(Context context, String adUnitId) {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        interstitial.loader.loadAd(createAdRequest().request);
        return interstitial;
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Screen width in dp. */
    public static int getScreenWidthDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density: 1080 px at density 3.0 gives 360 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }
}
