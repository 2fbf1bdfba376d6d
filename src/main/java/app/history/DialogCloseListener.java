/*
 * Click handler that dismisses the dialog passed to its constructor; the fragment argument is not
 * kept.
 */
package app.history;

import android.app.Dialog;
import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseListener(SettingsFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
