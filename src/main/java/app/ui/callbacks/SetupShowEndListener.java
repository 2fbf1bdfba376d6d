package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

/**
 * End callback that decrements the animation count, then hides the gender panel or resets the male
 * and female options.
 */
public class SetupShowEndListener extends SetupActivity.StepCounterListener {
    public final SetupActivity activity;
    public final boolean keepVisible;

    public void onAnimationEnd(Animator animator) {
        SetupActivity.setAnimationCount(this.activity, SetupActivity.getAnimationCount(this.activity) - 1);
        // Unless keepVisible is set, the panel is hidden once it exists and step 1 is no longer active;
        // otherwise the options return to their rest offset and full alpha, undoing
        // SetupSlideAnimator.
        if (!this.keepVisible && SetupActivity.getGenderPanel(this.activity) != null && SetupActivity.getStepIndex(this.activity) != 1) {
            SetupActivity.getGenderPanel(this.activity).setVisibility(View.GONE);
        } else {
            SetupActivity.getMaleOption(this.activity).setTranslationX(SetupActivity.getGenderTranslationX(this.activity));
            SetupActivity.getFemaleOption(this.activity).setTranslationX(SetupActivity.getGenderTranslationX(this.activity));
            SetupActivity.getFemaleOption(this.activity).setAlpha(1.0f);
            SetupActivity.getMaleOption(this.activity).setAlpha(1.0f);
        }
    }

    public SetupShowEndListener(SetupActivity setupActivity, boolean keepVisible) {
        setupActivity.super();
        this.activity = setupActivity;
        this.keepVisible = keepVisible;
    }
}
