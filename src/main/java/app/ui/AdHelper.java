package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.valrato.water.reminder.app.R;

import d.d.b.a.a.d_2;
import d.d.b.a.a.e_2;
import d.d.b.a.a.f_2;
import d.d.b.a.a.i;

/**
 * Builds the app's ads: bottom banners, interstitials and their requests.
 */
public class AdHelper {

    /** The last bottom banner created; MainActivity pauses, resumes and destroys it. */
    public static f_2 bannerAd;

    /**
     * Puts a banner into the activity's bottom container (R.id.ln_ads_bottom) and loads it; it
     * stays hidden until its listener shows it on load.
     */
    public static f_2 createBottomBanner(Activity activity) {
        f_2 adView = new f_2(activity);
        adView.setAdSize(e_2.a);
        adView.setAdUnitId(activity.getString(R.string.banner_bottom_all_screen));
        adView.setVisibility(View.GONE);
        LinearLayout container = activity.findViewById(R.id.ln_ads_bottom);
        if (container != null) {
            container.addView(adView);
        }
        adView.a(createAdRequest());
        bannerAd = adView;
        return adView;
    }

    /** Builds an interstitial and starts loading it. */
    public static i createInterstitial(Context context, String adUnitId) {
        i interstitial = new i(context);
        interstitial.setAdUnitId(adUnitId);
        interstitial.a.a(createAdRequest().a);
        return interstitial;
    }

    public static d_2 createAdRequest() {
        return new d_2.a_2().a();
    }

    /** Screen width in dp. */
    public static int getScreenWidthDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }
}
