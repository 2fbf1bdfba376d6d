/*
 * Runnable that, when run, clears the setup activity's exit-pending flag through its static setter
 * and does nothing else.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupDelayedTask implements Runnable {

    public final SetupActivity activity;

    public SetupDelayedTask(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    public final void run() {
        SetupActivity.setExitPending(this.activity, false);
    }
}
