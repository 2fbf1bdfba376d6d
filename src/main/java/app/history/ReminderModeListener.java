/*
 * Stores the reminder mode picked in a dialog's radio group, reschedules the reminder alarm and
 * shows the mode's label on the settings screen before closing the dialog.
 */
package app.history;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import app.drink.data.ReminderScheduler;
import app.settings.HealthSettings;

import com.valrato.water.reminder.app.R;

public class ReminderModeListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final RadioGroup modeGroup;
    public final Dialog dialog;

    public ReminderModeListener(SettingsFragment fragment, RadioGroup radioGroup, Dialog modeDialog) {
        owner = fragment;
        modeGroup = radioGroup;
        dialog = modeDialog;
    }

    public void onClick(View view) {
        // Each of the five buttons maps to its own mode code; with none checked the mode stays as
        // it was.
        switch (modeGroup.getCheckedRadioButtonId()) {
            case R.id.auto:
                HealthSettings.setReminderMode(410);
                break;
            case R.id.display_only:
                HealthSettings.setReminderMode(303);
                break;
            case R.id.sound_vibrate:
                HealthSettings.setReminderMode(301);
                break;
            case R.id.turn_off:
                HealthSettings.setReminderMode(300);
                break;
            case R.id.vibrate_only:
                HealthSettings.setReminderMode(302);
                break;
        }
        // Called on every confirm, after the new mode is stored, including when no button was
        // checked.
        ReminderScheduler.requestUpdateAlarm();
        SettingsFragment.getModeText(owner).setText(HealthSettings.getReminderModeLabel());
        dialog.dismiss();
    }
}
