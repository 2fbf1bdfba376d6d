/*
 * Runnable that, when run, clears the guide activity's exit-pending flag through its static setter
 * and changes nothing else.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideDismissTask implements Runnable {
    public final GuideActivity activity;

    public GuideDismissTask(GuideActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        GuideActivity.setExitPending(this.activity, false);
    }
}
