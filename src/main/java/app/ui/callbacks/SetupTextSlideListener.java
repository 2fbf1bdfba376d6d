/*
 * Update callback that staggers the entrance of the gender step, with nothing changing below value
 * 120. The female option slides in over 120–720, and the title, next and back buttons and tab bar
 * slide and fade in over 120–600. The male option follows 40 units behind, over 160–760. Each
 * option travels the distance given at construction and is snapped to zero past its window, so it
 * still lands in place if no frame hits the window's end.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置文本滑动回调
public class SetupTextSlideListener implements ValueAnimator.AnimatorUpdateListener {

    public final SetupActivity activity;
    public final int translationDistance;

    public SetupTextSlideListener(SetupActivity activity, int translationDistance) {
        this.activity = activity;
        this.translationDistance = translationDistance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if ((Float) animation.getAnimatedValue() >= 120) {
            if ((Float) animation.getAnimatedValue() >= 120 && (Float) animation.getAnimatedValue() <= 720) {
                // The female option is opaque at once and only its offset animates, shrinking
                // linearly: at 420 it is (1 − 300/600) × distance, half the way.
                SetupActivity.getFemaleOption(activity).setTranslationX((1 - ((Float) animation.getAnimatedValue() - (float) 120) / 600) * translationDistance);
                SetupActivity.getFemaleOption(activity).setAlpha(1);
            }
            if ((Float) animation.getAnimatedValue() > 720) {
                SetupActivity.getFemaleOption(activity).setTranslationX(0);
                SetupActivity.getFemaleOption(activity).setAlpha(1);
            }
            
            if ((Float) animation.getAnimatedValue() >= 120 && (Float) animation.getAnimatedValue() <= 600) {
                // The header group shares one progress value: at 360 it is 0.5, so these views sit
                // 160 px right of their resting place at alpha 0.5.
                float progress = ((Float) animation.getAnimatedValue() - 120) / (float) 480;
                SetupActivity.getTitleLabel(activity).setTranslationX((1 - progress) * 320);
                SetupActivity.getTitleLabel(activity).setAlpha(progress);

                SetupActivity.getNextButton(activity).setTranslationX((1 - progress) * 320);
                SetupActivity.getNextButton(activity).setAlpha(progress);

                SetupActivity.getBackButton(activity).setTranslationX((1 - progress) * 320);
                SetupActivity.getBackButton(activity).setAlpha(progress);

                SetupActivity.getTabBar(activity).setTranslationX((1 - progress) * 320);
                SetupActivity.getTabBar(activity).setAlpha(progress);
            }
            
            if ((Float) animation.getAnimatedValue() >= 160 && (Float) animation.getAnimatedValue() <= 760) {
                // Subtracting 120 and then 40 delays the male option by 40 units: at 460 its
                // offset is (1 − 300/600) × distance, matching where the female option was at 420.
                SetupActivity.getMaleOption(activity).setTranslationX((1 - ((Float) animation.getAnimatedValue() - (float) 120 - 40) / 600) * translationDistance);
                SetupActivity.getMaleOption(activity).setAlpha(1);
            }
            if ((Float) animation.getAnimatedValue() > 760) {
                SetupActivity.getMaleOption(activity).setTranslationX(0);
                SetupActivity.getMaleOption(activity).setAlpha(1);
            }
        }
    }


}
