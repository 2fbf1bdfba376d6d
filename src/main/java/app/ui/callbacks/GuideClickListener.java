/*
 * Handles a tap on the guide screen by advancing the activity one step, but only while its
 * transition-ready flag is set.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideClickListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (GuideActivity.getTransitionReady(this.activity)) {
            // Clearing the flag first turns later taps into no-ops until the activity sets it
            // again. Dropping pending handler callbacks stops a scheduled transition from
            // advancing a second time.
            GuideActivity.setTransitionReady(this.activity, false);
            GuideActivity.getHandler(this.activity).removeCallbacksAndMessages(null);
            this.activity.advanceStep();
        }
    }
}
