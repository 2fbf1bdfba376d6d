/*
 * Animator update callback that cross-fades the guide activity's view with id io against a button.
 * For an animated Float value v, that view gets alpha 1 − v while the button gets alpha v and
 * slides up into place.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.Button;

import app.ui.ScreenUtils;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.GuideActivity;

// 指引按钮动画监听器
public class GuideButtonAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final GuideActivity activity;
    public final Button button;

    public GuideButtonAnimListener(GuideActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        activity.findViewById(R.id.io).setAlpha(1 - (Float) animation.getAnimatedValue());
        button.setAlpha((Float) animation.getAnimatedValue());
        // The offset is (1 − v) × 100 dp converted to pixels: at v = 0.25 the button sits 75 dp
        // below its resting place, and at v = 1 it is in place.
        button.setTranslationY((1 - (Float) animation.getAnimatedValue()) * ScreenUtils.dpToPxInt(100));
    }

}
