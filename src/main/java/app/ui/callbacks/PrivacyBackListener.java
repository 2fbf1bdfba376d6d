/*
 * Forwards any tap on its view to the privacy activity's onBackPressed, the same path the system
 * back key takes.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.PrivacyActivity;

public class PrivacyBackListener implements View.OnClickListener {
    public final PrivacyActivity activity;

    public PrivacyBackListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
