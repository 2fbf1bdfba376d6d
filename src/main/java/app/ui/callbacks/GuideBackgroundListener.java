/*
 * Copies each frame of a ValueAnimator into the background color of the guide activity's R.id.ed
 * view. The animator must yield Integer values, because each update casts the animated value to
 * Integer.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideBackgroundListener implements ValueAnimator.AnimatorUpdateListener {
    public final GuideActivity activity;

    public GuideBackgroundListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.activity.findViewById(R.id.ed).setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
