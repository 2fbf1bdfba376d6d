/*
 * Swaps two pairs of guide labels and fades out a Lottie view, driven by one animator value
 * divided by 800 to get a progress p. The first and second labels fade in while sliding in from
 * the right. The third and fourth fade out while sliding left off the screen.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.ui.ScreenUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideLabelSwapListener implements ValueAnimator.AnimatorUpdateListener {
    public final LottieAnimationView animationView;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public GuideLabelSwapListener(GuideActivity guideActivity, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, LottieAnimationView animationView) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A value of 400 gives p = 0.5. The incoming labels then sit half a screen width to the
        // right at half alpha, and the outgoing labels half a width to the left at half alpha.
        float progress = (Float) valueAnimator.getAnimatedValue() / 800.0f;
        this.firstLabel.setAlpha(progress);
        this.secondLabel.setAlpha(progress);
        this.firstLabel.setTranslationX((1.0f - progress) * ScreenUtils.getScreenWidth());
        this.secondLabel.setTranslationX((1.0f - progress) * ScreenUtils.getScreenWidth());
        this.thirdLabel.setAlpha(1.0f - progress);
        this.fourthLabel.setAlpha(1.0f - progress);
        this.thirdLabel.setTranslationX(ScreenUtils.getScreenWidth() * (-progress));
        this.fourthLabel.setTranslationX(ScreenUtils.getScreenWidth() * (-progress));
        // The animation view fades together with the outgoing pair and is fully transparent at a
        // value of 800.
        this.animationView.setAlpha(1.0f - progress);
    }
}
