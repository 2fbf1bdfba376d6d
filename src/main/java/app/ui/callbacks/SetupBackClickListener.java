/*
 * Click handler that routes every tap to the setup activity's static handleBack and holds no state
 * besides the activity.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupBackClickListener implements View.OnClickListener {

    public final SetupActivity activity;

    public SetupBackClickListener(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    public void onClick(View view) {
        SetupActivity.handleBack(this.activity);
    }
}
