/*
 * End callback for an animation in the weight step. It decrements the activity's animation count,
 * then either hides the weight panel and clears the subtitle, or puts the weight image back at its
 * rest offset with full alpha.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupHideAnimEnd extends SetupActivity.StepCounterListener {
    public final SetupActivity activity;
    public final boolean keepVisible;

    public void onAnimationEnd(Animator animator) {
        SetupActivity.setAnimationCount(this.activity, SetupActivity.getAnimationCount(this.activity) - 1);
        // Hiding needs keepVisible false, an existing panel and a step other than 2. If the user
        // is on the weight step when the animation ends, the image is restored instead.
        if (!this.keepVisible && SetupActivity.getWeightPanel(this.activity) != null && SetupActivity.getStepIndex(this.activity) != 2) {
            SetupActivity.getSubtitleLabel(this.activity).setAlpha(0.0f);
            SetupActivity.getWeightPanel(this.activity).setVisibility(View.GONE);
        } else {
            SetupActivity.getWeightImage(this.activity).setTranslationX(SetupActivity.getWeightTranslationX(this.activity));
            SetupActivity.getWeightImage(this.activity).setAlpha(1.0f);
        }
    }

    public SetupHideAnimEnd(SetupActivity setupActivity, boolean keepVisible) {
        setupActivity.super();
        this.activity = setupActivity;
        this.keepVisible = keepVisible;
    }
}
