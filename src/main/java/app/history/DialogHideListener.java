/*
 * Dismisses the dialog handed to it on click, leaving every setting as it was; the fragment is not
 * stored.
 */
package app.history;

import android.app.Dialog;
import android.view.View;

public class DialogHideListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogHideListener(SettingsFragment fragment, Dialog modeDialog) {
        dialog = modeDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
