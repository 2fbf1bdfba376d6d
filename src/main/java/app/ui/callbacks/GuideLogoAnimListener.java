/*
 * Runs a two-phase guide animation from one float animated value over 0 to 440. Over the whole
 * span the logo fades out, shrinks to 20% of its size and moves by the negated stored offsets. Up
 * to 200 the title fades out. After 200 the container and icon fade in, the subtitle slides in
 * from the right, and the detail, label and footer rise from below.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrato.water.reminder.app.activity.GuideActivity;
import app.ui.ScreenUtils;

public class GuideLogoAnimListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The logo's final displacement, in pixels, is the negation of these offsets, reached at value
     * 440.
     */
    public final float logoOffsetX;
    public final float logoOffsetY;
    public final TextView labelView;
    public final ImageView iconView;
    public final ConstraintLayout containerLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView footerView;
    public final ImageView logoView;

    public GuideLogoAnimListener(GuideActivity guideActivity, TextView titleView, ConstraintLayout containerLayout, ImageView iconView, TextView subtitleView, TextView detailView, TextView labelView, TextView footerView, ImageView logoView, float logoOffsetX, float logoOffsetY) {
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.logoView = logoView;
        this.logoOffsetX = logoOffsetX;
        this.logoOffsetY = logoOffsetY;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() <= 200.0f) {
            // Example: at 100 the title alpha is 0.5, and at 200 it reaches 0.
            this.titleView.setAlpha(1.0f - (((Float) valueAnimator.getAnimatedValue()).floatValue() / 200.0f));
        }
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() > 200.0f) {
            // The second phase spans 240 units. At 320 the progress is 0.5, so the subtitle sits
            // dpToPxInt(100)/2 px right of rest and the three lower views sit dpToPxInt(150)/2 px
            // below rest.
            float fadeInProgress = (((Float) valueAnimator.getAnimatedValue()).floatValue() - 200.0f) / 240.0f;
            this.containerLayout.setAlpha(fadeInProgress);
            this.iconView.setAlpha(fadeInProgress);
            this.subtitleView.setTranslationX(((float) ScreenUtils.dpToPxInt(100)) * (1.0f - fadeInProgress));
            this.detailView.setTranslationY(((float) ScreenUtils.dpToPxInt(150)) * (1.0f - fadeInProgress));
            this.labelView.setTranslationY(((float) ScreenUtils.dpToPxInt(150)) * (1.0f - fadeInProgress));
            this.footerView.setTranslationY(((float) ScreenUtils.dpToPxInt(150)) * (1.0f - fadeInProgress));
            // The title is forced to 0 on every frame of this phase, even if no frame landed
            // exactly on 200.
            this.titleView.setAlpha(0.0f);
        }
        // At 220 the progress is 0.5: logo alpha 0.5, scale 0.6, and half of each offset applied.
        // At 440 the alpha is 0 and the scale is 0.2.
        float logoProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 440.0f;
        this.logoView.setAlpha(1.0f - logoProgress);
        this.logoView.setScaleX(1.0f - (0.8f * logoProgress));
        this.logoView.setScaleY(1.0f - (0.8f * logoProgress));
        this.logoView.setTranslationX(this.logoOffsetX * (-logoProgress));
        this.logoView.setTranslationY(this.logoOffsetY * (-logoProgress));
    }
}
