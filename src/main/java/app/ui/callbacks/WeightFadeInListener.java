/*
 * Brings the weight step into view from one float animated value. The weight and unit pickers drop
 * in from 120 px above and fade in over 0 to 480. The weight image slides in from 100 px left over
 * 0 to 280. The subtitle slides in from 320 px left over 0 to 480.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class WeightFadeInListener implements ValueAnimator.AnimatorUpdateListener {

    public final SetupActivity activity;

    public WeightFadeInListener(SetupActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Above 480 nothing is updated, so the views keep what the last frame at or below 480 set.
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() <= 480.0f) {
            float pickerProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 480.0f;
            SetupActivity.getWeightPicker(this.activity).setTranslationY(-120.0f * (1.0f - pickerProgress));
            SetupActivity.getWeightPicker(this.activity).setAlpha(pickerProgress);
            SetupActivity.getWeightUnitPicker(this.activity).setTranslationY(-120.0f * (1.0f - pickerProgress));
            SetupActivity.getWeightUnitPicker(this.activity).setAlpha(pickerProgress);
        }
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() <= 280.0f) {
            // The image finishes early. At 140 its progress is 0.5, leaving it 50 px left at alpha
            // 0.5, while the pickers are only about 0.29 of the way in.
            float imageProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 280.0f;
            SetupActivity.getWeightImage(this.activity).setTranslationX(-100.0f * (1.0f - imageProgress));
            SetupActivity.getWeightImage(this.activity).setAlpha(imageProgress);
        }
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() <= 480.0f) {
            float labelProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 480.0f;
            SetupActivity.getSubtitleLabel(this.activity).setTranslationX(-320.0f * (1.0f - labelProgress));
            SetupActivity.getSubtitleLabel(this.activity).setAlpha(labelProgress);
        }
    }
}
