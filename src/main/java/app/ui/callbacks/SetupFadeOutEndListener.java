/*
 * Animation end callback that decrements the setup activity's running-animation count. When hiding
 * is requested, it also removes the bedtime panel from layout and makes the subtitle transparent;
 * it skips this when the panel is null or the step index is 4.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置淡出结束回调
public class SetupFadeOutEndListener extends SetupActivity.StepCounterListener {

    public final SetupActivity activity;
    public final boolean shouldHide;

    public SetupFadeOutEndListener(SetupActivity activity, boolean shouldHide) {
        activity.super();
        this.activity = activity;
        this.shouldHide = shouldHide;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SetupActivity.setAnimationCount(activity, SetupActivity.getAnimationCount(activity) - 1);
        if (shouldHide && SetupActivity.getBedTimePanel(activity) != null && SetupActivity.getStepIndex(activity) != 4) {
            SetupActivity.getBedTimePanel(activity).setVisibility(View.GONE);
            SetupActivity.getSubtitleLabel(activity).setAlpha(0);
        }
    }

}
