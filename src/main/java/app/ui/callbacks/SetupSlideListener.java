/*
 * Runs the weight step slide-in from one animator value on a 0 to 600 scale. The weight image
 * moves in from 536 px and fades in across the whole range. The subtitle moves in from 320 px
 * between 120 and 600. Both pickers move in from 300 px between 200 and 560 and are held invisible
 * up to 200.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final SetupActivity activity;

    public SetupSlideListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // At value 300 the image progress is 0.5, so the image sits 268 px right of its rest
        // position at half alpha.
        float imageProgress = (Float) valueAnimator.getAnimatedValue() / 600.0f;
        SetupActivity.getWeightImage(this.activity).setTranslationX((1.0f - imageProgress) * 536.0f);
        SetupActivity.getWeightImage(this.activity).setAlpha(imageProgress);
        if ((Float) valueAnimator.getAnimatedValue() <= 200.0f) {
            SetupActivity.getWeightPicker(this.activity).setAlpha(0.0f);
            SetupActivity.getWeightUnitPicker(this.activity).setAlpha(0.0f);
        }
        if ((Float) valueAnimator.getAnimatedValue() > 120.0f && (Float) valueAnimator.getAnimatedValue() <= 600.0f) {
            // At value 360 the subtitle progress is (360 - 120) / 480 = 0.5, giving a 160 px
            // offset and alpha 0.5.
            float subtitleProgress = ((Float) valueAnimator.getAnimatedValue() - 120.0f) / 480.0f;
            SetupActivity.getSubtitleLabel(this.activity).setTranslationX((1.0f - subtitleProgress) * 320.0f);
            SetupActivity.getSubtitleLabel(this.activity).setAlpha(subtitleProgress);
        }
        if ((Float) valueAnimator.getAnimatedValue() > 200.0f && (Float) valueAnimator.getAnimatedValue() <= 560.0f) {
            // At value 380 the progress is (380 - 200) / 360 = 0.5, so both pickers sit 150 px to
            // the right at half alpha.
            float pickerProgress = ((Float) valueAnimator.getAnimatedValue() - 200.0f) / 360.0f;
            SetupActivity.getWeightPicker(this.activity).setTranslationX((1.0f - pickerProgress) * 300.0f);
            SetupActivity.getWeightPicker(this.activity).setAlpha(pickerProgress);
            SetupActivity.getWeightUnitPicker(this.activity).setTranslationX((1.0f - pickerProgress) * 300.0f);
            SetupActivity.getWeightUnitPicker(this.activity).setAlpha(pickerProgress);
        }
    }
}
