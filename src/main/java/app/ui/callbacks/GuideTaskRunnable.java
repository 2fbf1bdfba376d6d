/*
 * When run, advances the guide by one step, but only while GuideActivity reports the activity as
 * resumed. It clears the transition-ready flag before calling advanceStep; otherwise it does
 * nothing.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideTaskRunnable implements Runnable {
    public final GuideActivity.NavigateAfterAnimationListener task;

    public GuideTaskRunnable(GuideActivity.NavigateAfterAnimationListener navigateAfterAnimationListener) {
        this.task = navigateAfterAnimationListener;
    }

    @Override
    public final void run() {
        if (GuideActivity.getResumed(this.task.outerActivity)) {
            GuideActivity.setTransitionReady(this.task.outerActivity, false);
            this.task.outerActivity.advanceStep();
        }
    }
}
