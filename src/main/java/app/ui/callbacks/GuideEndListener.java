/*
 * When the animation it is attached to ends, calls GuideActivity.callScheduleTransition on the
 * stored activity; it handles no other animator event.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideEndListener extends AnimatorListenerAdapter {
    public final GuideActivity activity;

    public GuideEndListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GuideActivity.callScheduleTransition(this.activity);
    }
}
