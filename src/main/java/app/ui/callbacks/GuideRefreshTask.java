/*
 * Runnable that moves the guide to its next step only while the activity reports itself resumed,
 * clearing the transition-ready flag before advanceStep runs.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.GuideActivity;

// 指引刷新任务
public class GuideRefreshTask implements Runnable {

    public final GuideActivity activity;

    public GuideRefreshTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (GuideActivity.getResumed(activity)) {
            GuideActivity.setTransitionReady(activity, false);
            activity.advanceStep();
        }
    }

}
