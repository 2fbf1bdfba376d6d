/*
 * Update callback that slides the bedtime image, the hour, minute and colon pickers and the
 * subtitle into place. All of them are driven by one fraction: the animated value divided by 480.
 * The image and subtitle come in from the right, while the pickers rise from below.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置滑入回调
public class SetupSlideInListener implements ValueAnimator.AnimatorUpdateListener {

    public final SetupActivity activity;

    public SetupSlideInListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = ((Float) animation.getAnimatedValue() / (float) 480);
        SetupActivity.getBedTimeImage(activity).setTranslationX((1 - animatedFraction) * 128);
        SetupActivity.getBedTimeImage(activity).setAlpha(animatedFraction);

        View bedHourView = SetupActivity.getBedHourPicker(activity);
        // At value 360 the fraction is 0.75: the pickers sit 30 px low at alpha 0.75, the image 32
        // px right and the subtitle 80 px right.
        float offset = (1 - animatedFraction) * 120;
        bedHourView.setTranslationY(offset);
        bedHourView.setAlpha(animatedFraction);
        
        View bedMinuteView = SetupActivity.getBedMinutePicker(activity);
        bedMinuteView.setTranslationY(offset);
        bedMinuteView.setAlpha(animatedFraction);

        View bedColonView = SetupActivity.getBedColonPicker(activity);
        bedColonView.setTranslationY(offset);
        bedColonView.setAlpha(animatedFraction);

        animatedFraction = ((Float) animation.getAnimatedValue() / (float) 480);
        SetupActivity.getSubtitleLabel(activity).setTranslationX((1 - animatedFraction) * 320);
        SetupActivity.getSubtitleLabel(activity).setAlpha(animatedFraction);
    }

}
