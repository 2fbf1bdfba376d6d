/*
 * Drives part of the guide animation from one float animated value. Across 0 to 500 the hint and
 * sub-hint fade in and rise into place, while the count view fades in and counts up only over the
 * last 100.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.ui.ScreenUtils;
import util.text.StringFormat;
import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideCounterListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView countView;
    public final TextView hintView;
    public final int multiplier;
    public final TextView subHintView;

    public GuideCounterListener(GuideActivity guideActivity, TextView countView, int multiplier, TextView hintView, TextView subHintView) {
        this.countView = countView;
        this.multiplier = multiplier;
        this.hintView = hintView;
        this.subHintView = subHintView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Below 400 the count view is left untouched. Example: 450 gives progress 0.5, so alpha
        // 0.5 and, with multiplier 8, the text "×4"; at 500 the full multiplier shows.
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() >= 400.0f) {
            float countProgress = (((Float) valueAnimator.getAnimatedValue()).floatValue() - 400.0f) / 100.0f;
            this.countView.setAlpha(countProgress);
            this.countView.setText(StringFormat.builder("×").append(Math.round(countProgress * ((float) this.multiplier))).toString());
        }
        // At 250 the progress is 0.5, so both hints are half opaque and sit dpToPxInt(20)/2 px
        // below rest. At 500 they are at rest.
        float hintProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 500.0f;
        this.hintView.setAlpha(hintProgress);
        this.hintView.setTranslationY(((float) ScreenUtils.dpToPxInt(20)) * (1.0f - hintProgress));
        this.subHintView.setAlpha(hintProgress);
        this.subHintView.setTranslationY(((float) ScreenUtils.dpToPxInt(20)) * (1.0f - hintProgress));
    }
}
