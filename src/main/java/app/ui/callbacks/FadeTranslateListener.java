/*
 * Cross-fades two groups of guide labels from one float animator value v. As v rises, the first
 * four labels fade in and the third and fourth slide in from the left. At the same time the fifth
 * and sixth fade out and slide right by the same fraction of the screen width.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.ui.ScreenUtils;
import com.valrato.water.reminder.app.activity.GuideActivity;

public class FadeTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView firstLabel;
    public final TextView fifthLabel;
    public final TextView fourthLabel;
    public final TextView secondLabel;
    public final TextView sixthLabel;
    public final TextView thirdLabel;

    public FadeTranslateListener(GuideActivity guideActivity, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float on every use, so this needs a float animator. v is
        // used directly as the alpha of the first four labels.
        this.firstLabel.setAlpha((Float) valueAnimator.getAnimatedValue());
        this.secondLabel.setAlpha((Float) valueAnimator.getAnimatedValue());
        this.thirdLabel.setAlpha((Float) valueAnimator.getAnimatedValue());
        this.fourthLabel.setAlpha((Float) valueAnimator.getAnimatedValue());
        // The offset is (v - 1) times the screen width. At v = 0 the label sits one full width to
        // the left, at v = 0.5 half a width to the left, and at v = 1 at its laid-out position.
        this.thirdLabel.setTranslationX(((Float) valueAnimator.getAnimatedValue() - 1.0f) * ScreenUtils.getScreenWidth());
        this.fourthLabel.setTranslationX(((Float) valueAnimator.getAnimatedValue() - 1.0f) * ScreenUtils.getScreenWidth());
        // The outgoing pair uses the complements: alpha 1 - v and an offset of v screen widths to
        // the right. At v = 1 they are invisible and one full width off to the right.
        this.fifthLabel.setAlpha(1.0f - (Float) valueAnimator.getAnimatedValue());
        this.sixthLabel.setAlpha(1.0f - (Float) valueAnimator.getAnimatedValue());
        this.fifthLabel.setTranslationX((Float) valueAnimator.getAnimatedValue() * ScreenUtils.getScreenWidth());
        this.sixthLabel.setTranslationX((Float) valueAnimator.getAnimatedValue() * ScreenUtils.getScreenWidth());
    }
}
