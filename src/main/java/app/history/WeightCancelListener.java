package app.history;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the weight picker without saving.
 */
public class WeightCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public WeightCancelListener(SettingsFragment fragment, Dialog pickerDialog) {
        dialog = pickerDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
