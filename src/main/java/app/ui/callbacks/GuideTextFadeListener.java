/*
 * Cross-fades four labels from one float animated value. Labels A, B and C fade out over 0 to 400.
 * Label D then fades in over 400 to 500, while the first three are held at alpha 0.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideTextFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;

    public GuideTextFadeListener(GuideActivity guideActivity, TextView labelA, TextView labelB, TextView labelC, TextView labelD) {
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() <= 400.0f) {
            // Example: 100 gives progress 0.25, so A, B and C sit at alpha 0.75.
            float fadeProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 400.0f;
            this.labelA.setAlpha(1.0f - fadeProgress);
            this.labelB.setAlpha(1.0f - fadeProgress);
            this.labelC.setAlpha(1.0f - fadeProgress);
        }
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() > 400.0f) {
            // A value of 450 gives D an alpha of 0.5. Zeroing A to C here covers frames that
            // skipped exactly 400.
            this.labelD.setAlpha((((Float) valueAnimator.getAnimatedValue()).floatValue() - 400.0f) / 100.0f);
            this.labelA.setAlpha(0.0f);
            this.labelB.setAlpha(0.0f);
            this.labelC.setAlpha(0.0f);
        }
    }
}
