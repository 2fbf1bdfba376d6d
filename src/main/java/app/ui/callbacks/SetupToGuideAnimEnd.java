/*
 * Setup animation end callback that decrements the running-animation count, starts reminders
 * through WaterApp, opens GuideActivity without a transition and finishes the setup activity so it
 * is not returned to.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.content.Intent;

import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.activity.GuideActivity;
import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupToGuideAnimEnd extends SetupActivity.StepCounterListener {

    public final SetupActivity activity;

    public SetupToGuideAnimEnd(SetupActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SetupActivity.setAnimationCount(activity, SetupActivity.getAnimationCount(activity) - 1);
        WaterApp.startReminders();
        activity.startActivity(new Intent(activity, GuideActivity.class));
        // overridePendingTransition(0, 0) has to follow startActivity to suppress the default
        // window animation for that launch.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

}
