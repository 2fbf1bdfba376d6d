/*
 * Update callback that fades in the bedtime panel, the back and next buttons, the tab bar, the
 * subtitle and the view with id qd together. Each uses the animated value divided by 480 as its
 * alpha.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置下滑淡入动画回调
public class SetupSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SetupActivity activity;

    public SetupSlideUpdateListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue() / (float) 480;

        // (progress − 1) × 160 stays negative until progress reaches 1; at value 240 the panel is
        // 80 px above its resting place.
        SetupActivity.getBedTimePanel(activity).setTranslationY((progress - 1) * 160);
        SetupActivity.getBedTimePanel(activity).setAlpha(progress);

        SetupActivity.getBackButton(activity).setAlpha(progress);
        SetupActivity.getNextButton(activity).setAlpha(progress);
        SetupActivity.getTabBar(activity).setAlpha(progress);

        SetupActivity.getSubtitleLabel(activity).setAlpha(progress);

        activity.findViewById(R.id.qd).setAlpha(progress);
    }

}
