/*
 * Setup animation end callback that decrements the activity's running-animation count and then
 * sets the final alpha of the title, the next and back buttons and the tab bar. When hiding is
 * requested, the gender panel exists and the step index is not 1, the panel leaves the layout and
 * those views become transparent; otherwise they are made fully opaque.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置透明度结束回调
public class SetupAlphaEndListener extends SetupActivity.StepCounterListener {

    public final SetupActivity activity;
    public final boolean hideOnEnd;

    public SetupAlphaEndListener(SetupActivity activity, boolean hideOnEnd) {
        // This qualified superclass call is required because StepCounterListener is an inner class
        // of SetupActivity and needs an outer instance.
        activity.super();
        this.activity = activity;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        SetupActivity.setAnimationCount(activity, SetupActivity.getAnimationCount(activity) - 1);

        float progress;
        if (hideOnEnd && SetupActivity.getGenderPanel(activity) != null && SetupActivity.getStepIndex(activity) != 1) {
            SetupActivity.getGenderPanel(activity).setVisibility(View.GONE);
            progress = 0;
        } else {
            progress = 1;
        }

        SetupActivity.getTitleLabel(activity).setAlpha(progress);

        SetupActivity.getNextButton(activity).setAlpha(progress);

        SetupActivity.getBackButton(activity).setAlpha(progress);

        SetupActivity.getTabBar(activity).setAlpha(progress);
        
    }

}
