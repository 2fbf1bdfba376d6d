/*
 * Dialog button handler that cancels the dialog it belongs to. The activity argument is accepted
 * but not stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.valrato.water.reminder.app.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
