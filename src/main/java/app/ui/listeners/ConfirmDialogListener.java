/*
 * Positive button handler for the exit dialog. It marks the exit as confirmed on the activity,
 * dismisses the dialog, then asks the activity to schedule its delayed refresh.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.valrato.water.reminder.app.MainActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.setExitConfirmed(activity, true);
        MainActivity.getExitDialog(activity).dismiss();
        MainActivity.scheduleDelayedRefresh(activity);
    }
}
