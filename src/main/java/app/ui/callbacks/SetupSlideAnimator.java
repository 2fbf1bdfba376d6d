/*
 * Moves the gender step out from one float animated value over 0 to 640. The female option slides
 * by slideOffset and fades over 0 to 600. The title slides 320 px left and fades over 0 to 480.
 * The male option starts later, sliding 536 px left and fading over 40 to 640.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupSlideAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final int slideOffset;
    public final SetupActivity activity;

    public SetupSlideAnimator(SetupActivity activity, int slideOffset) {
        this.activity = activity;
        this.slideOffset = slideOffset;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Past 640 the male update below no longer runs, so its alpha is pinned to 0 here.
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() > 640.0f) {
            SetupActivity.getMaleOption(this.activity).setAlpha(0.0f);
        }
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() <= 600.0f) {
            float femaleProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 600.0f;
            SetupActivity.getFemaleOption(this.activity).setTranslationX(((float) this.slideOffset) * femaleProgress);
            SetupActivity.getFemaleOption(this.activity).setAlpha(1.0f - femaleProgress);
        }
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() <= 480.0f) {
            float titleProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 480.0f;
            SetupActivity.getTitleLabel(this.activity).setTranslationX(-320.0f * titleProgress);
            SetupActivity.getTitleLabel(this.activity).setAlpha(1.0f - titleProgress);
        } else {
            // Beyond 480 the title stays hidden, even if no frame landed exactly on 480.
            SetupActivity.getTitleLabel(this.activity).setAlpha(0.0f);
        }
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() >= 40.0f && ((Float) valueAnimator.getAnimatedValue()).floatValue() <= 640.0f) {
            float maleProgress = (((Float) valueAnimator.getAnimatedValue()).floatValue() - 40.0f) / 600.0f;
            SetupActivity.getMaleOption(this.activity).setTranslationX(-536.0f * maleProgress);
            // The alpha falls 1.2 times faster than the progress, reaching the floor near progress
            // 0.83. Example: 340 gives progress 0.5, so an offset of -268 px and alpha 0.4.
            // Math.max keeps the alpha from going negative.
            SetupActivity.getMaleOption(this.activity).setAlpha((float) Math.max(1.0d - (((double) maleProgress) * 1.2d), Double.MIN_VALUE));
        }
    }
}
