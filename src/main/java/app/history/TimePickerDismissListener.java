/*
 * Installed on the drink edit dialog so that dismissing it also dismisses the time picker opened
 * from it; the click listener argument is not stored.
 */
package app.history;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

public class TimePickerDismissListener implements DialogInterface.OnDismissListener {
    public final TimePickerDialog dialog;

    public TimePickerDismissListener(TimePickerClickListener clickListener, TimePickerDialog pickerDialog) {
        dialog = pickerDialog;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
