/*
 * End callback that decrements the setup activity's running-animation count. It then either hides
 * the wake-up panel and makes the title transparent, or snaps the wake-up image to its stored
 * translation at full opacity. Hiding needs showOnEnd to be false, a non-null panel and a step
 * index other than 3; failing any of these leads to the snap.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置滑动结束回调
public class SetupSlideEndListener extends SetupActivity.StepCounterListener {

    public final SetupActivity activity;
    public final boolean showOnEnd;

    public SetupSlideEndListener(SetupActivity activity, boolean showOnEnd) {
        activity.super();
        this.activity = activity;
        this.showOnEnd = showOnEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SetupActivity.setAnimationCount(activity, SetupActivity.getAnimationCount(activity) - 1);
        if (!showOnEnd && SetupActivity.getWakeUpPanel(activity) != null && SetupActivity.getStepIndex(activity) != 3) {
            SetupActivity.getWakeUpPanel(activity).setVisibility(View.GONE);
            SetupActivity.getTitleLabel(activity).setAlpha(0);
        } else {
            SetupActivity.getWakeUpImage(activity).setTranslationX(SetupActivity.getWakeUpTranslationX(activity));
            SetupActivity.getWakeUpImage(activity).setAlpha(1f);
        }
    }

}
