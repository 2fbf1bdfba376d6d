/*
 * Click handler that forwards every tap straight to the guide activity's launchMain, without
 * checking the activity's transition flag.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideSkipClickListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideSkipClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    public final void onClick(View view) {
        GuideActivity.launchMain(this.activity);
    }
}
