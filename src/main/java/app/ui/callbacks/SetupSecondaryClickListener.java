/*
 * Click handler that passes every tap to the setup activity's static finishFromActivity and holds
 * no state besides the activity.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupSecondaryClickListener implements View.OnClickListener {

    public final SetupActivity activity;

    public SetupSecondaryClickListener(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    public final void onClick(View view) {
        SetupActivity.finishFromActivity(this.activity);
    }
}
