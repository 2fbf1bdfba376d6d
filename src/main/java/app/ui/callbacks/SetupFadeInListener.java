/*
 * Update callback that staggers the fade-in of the wake-up hour, minute and colon pickers, the
 * wake-up image and the title. The animated value is read as elapsed units rather than a fraction.
 * The pickers and title finish at 480 and the image at 280; past its threshold a group is no
 * longer updated and keeps the last frame at or below it.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置淡入回调
public class SetupFadeInListener implements ValueAnimator.AnimatorUpdateListener {

    public final SetupActivity activity;

    public SetupFadeInListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        if ((Float) animation.getAnimatedValue() <= 480) {
            float progress = (Float) animation.getAnimatedValue() / (float) 480;

            View wakeHourView = SetupActivity.getWakeHourPicker(activity);
            // The pickers start 120 px above their place and slide down. At value 240 the progress
            // is 0.5, so the offset is −60 and the alpha is 0.5.
            float offset = (1 - progress) * -120;
            wakeHourView.setTranslationY(offset);
            wakeHourView.setAlpha(progress);

            View wakeMinuteView = SetupActivity.getWakeMinutePicker(activity);
            wakeMinuteView.setTranslationY(offset);
            wakeMinuteView.setAlpha(progress);

            View wakeColonView = SetupActivity.getWakeColonPicker(activity);
            wakeColonView.setTranslationY(offset);
            wakeColonView.setAlpha(progress);
        }

        if ((Float) animation.getAnimatedValue() <= 280) {
            float progress = (Float) animation.getAnimatedValue() / (float) 280;
            // The image slides in from 100 px to the left over the first 280 units; at 140 it is
            // 50 px left and half opaque.
            SetupActivity.getWakeUpImage(activity).setTranslationX((1 - progress) * -100);
            SetupActivity.getWakeUpImage(activity).setAlpha(progress);
        }

        if ((Float) animation.getAnimatedValue() <= 480) {
            float progress = (Float) animation.getAnimatedValue() / (float) 480;
            // The title uses the same 480-unit progress as the pickers but travels horizontally
            // from 320 px left, so at 240 it sits 160 px left.
            SetupActivity.getTitleLabel(activity).setTranslationX((1 - progress) * -320);
            SetupActivity.getTitleLabel(activity).setAlpha(progress);
        }

    }

}
