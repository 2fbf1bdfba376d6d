/*
 * Brings the wake-up step into view from one float animated value over 0 to 480. The image and the
 * title slide in from the right, and the hour, minute and colon pickers rise from below; all of
 * them fade in.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupEnterListener implements ValueAnimator.AnimatorUpdateListener {

    public final SetupActivity activity;

    public SetupEnterListener(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Example: 240 gives progress 0.5, leaving the image 64 px right of rest at alpha 0.5.
        float imageProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 480.0f;
        SetupActivity.getWakeUpImage(this.activity).setTranslationX(128.0f * (1.0f - imageProgress));
        SetupActivity.getWakeUpImage(this.activity).setAlpha(imageProgress);
        float pickerProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 480.0f;
        // The pickers start 120 px low. At 360 the progress is 0.75, which leaves them 30 px below
        // rest.
        SetupActivity.getWakeHourPicker(this.activity).setTranslationY(120.0f * (1.0f - pickerProgress));
        SetupActivity.getWakeHourPicker(this.activity).setAlpha(pickerProgress);
        SetupActivity.getWakeMinutePicker(this.activity).setTranslationY(120.0f * (1.0f - pickerProgress));
        SetupActivity.getWakeMinutePicker(this.activity).setAlpha(pickerProgress);
        SetupActivity.getWakeColonPicker(this.activity).setTranslationY(120.0f * (1.0f - pickerProgress));
        SetupActivity.getWakeColonPicker(this.activity).setAlpha(pickerProgress);
        float titleProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 480.0f;
        // The title travels farthest, 320 px, so at 240 it is still 160 px from rest.
        SetupActivity.getTitleLabel(this.activity).setTranslationX(320.0f * (1.0f - titleProgress));
        SetupActivity.getTitleLabel(this.activity).setAlpha(titleProgress);
    }
}
