/*
 * Opens the battery settings screen, then marks the exit as confirmed, closes the missed-reminder
 * dialog and schedules the activity's delayed refresh. These closing steps are the same ones
 * ConfirmDialogListener takes.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.AppUtils;

import com.valrato.water.reminder.app.MainActivity;

public class ConfirmDismissListener implements View.OnClickListener {
    public final MainActivity activity;

    public ConfirmDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openBatterySettings(activity);
        MainActivity.setExitConfirmed(activity, true);
        activity.missedReminderDialog.dismiss();
        MainActivity.scheduleDelayedRefresh(activity);
    }
}
