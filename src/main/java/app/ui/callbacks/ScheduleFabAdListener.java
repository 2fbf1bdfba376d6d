package app.ui.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.ads.AdListener;

/**
 * Ad load listener for ScheduleActivity floating action button layout adjustment.
 */
public class ScheduleFabAdListener extends AdListener {

    public final ScheduleActivity activity;
    public final FloatingActionButton button;

    /**
     * Moves the floating action button up once an ad appears so the ad does not cover it.
     */
    public ScheduleFabAdListener(ScheduleActivity activity, FloatingActionButton button) {
        super();
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onAdLoaded() {
        ScheduleActivity.getAd(activity).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        // 70 is passed through Utils.convertDpToPixel before the int cast; the fraction is truncated, not rounded.
        layoutParams.setMargins(0, 0, 0, (int) Utils.convertDpToPixel(70f));
        button.setLayoutParams(layoutParams);
    }
}
