package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupHideListener extends SetupActivity.StepCounterListener {
    public final SetupActivity activity;
    public final boolean hideOnEnd;

    public SetupHideListener(SetupActivity setupActivity, boolean hideOnEnd) {
        setupActivity.super();
        this.activity = setupActivity;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Decrements the activity's count of animations in flight; this runs on every end,
        // whatever branch follows.
        SetupActivity.setAnimationCount(this.outerActivity, SetupActivity.getAnimationCount(this.outerActivity) - 1);
        // the weight panel is hidden only when leaving it for a step other than 2
        if (!this.hideOnEnd || SetupActivity.getWeightPanel(this.activity) == null || SetupActivity.getStepIndex(this.activity) == 2) {
            // When the panel stays, the pickers get full opacity so that no partial alpha from the
            // slide is left behind.
            SetupActivity.getWeightPicker(this.activity).setAlpha(1.0f);
            SetupActivity.getWeightUnitPicker(this.activity).setAlpha(1.0f);
            return;
        }
        // The subtitle is reset to transparent so the next slide-in starts from
        // zero.
        SetupActivity.getWeightPanel(this.activity).setVisibility(View.GONE);
        SetupActivity.getSubtitleLabel(this.activity).setAlpha(0.0f);
    }
}
