/*
 * Fades an image and a text view in together while sliding both upward. The float animated value
 * is used directly as alpha, so it runs from 0 to 1.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;
    public final TextView textView;

    public GuideFadeListener(GuideActivity guideActivity, ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.imageView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
        this.textView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
        // The offset is 76 px times the remaining fraction. A value of 0.25 puts both views 57 px
        // below rest; a value of 1 puts them at rest.
        this.imageView.setTranslationY((1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue()) * 76.0f);
        this.textView.setTranslationY((1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue()) * 76.0f);
    }
}
