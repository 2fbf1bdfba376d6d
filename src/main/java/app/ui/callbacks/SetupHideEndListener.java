package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

/**
 * End callback that decrements the animation count and, when hideOnEnd is set, hides the wake-up panel
 * and clears the title.
 */
public class SetupHideEndListener extends SetupActivity.StepCounterListener {
    public final SetupActivity activity;
    public final boolean hideOnEnd;

    public void onAnimationEnd(Animator animator) {
        SetupActivity.setAnimationCount(this.activity, SetupActivity.getAnimationCount(this.activity) - 1);
        // The hide is skipped if step 3 has become active again while the animation ran, so a
        // panel just reopened stays visible.
        if (this.hideOnEnd && SetupActivity.getWakeUpPanel(this.activity) != null && SetupActivity.getStepIndex(this.activity) != 3) {
            SetupActivity.getWakeUpPanel(this.activity).setVisibility(View.GONE);
            SetupActivity.getTitleLabel(this.activity).setAlpha(0.0f);
        }
    }

    public SetupHideEndListener(SetupActivity setupActivity, boolean hideOnEnd) {
        setupActivity.super();
        this.activity = setupActivity;
        this.hideOnEnd = hideOnEnd;
    }
}
