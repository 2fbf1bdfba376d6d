/*
 * Only the dialog from the constructor is kept; the SettingsFragment argument is not stored
 * anywhere.
 */
package app.history;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the reset dialog without clearing anything.
 */
public class ResetCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public ResetCancelListener(SettingsFragment fragment, Dialog resetDialog) {
        dialog = resetDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
