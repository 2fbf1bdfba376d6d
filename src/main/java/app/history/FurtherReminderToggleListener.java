/*
 * Flips the PREF_FURTHER_REMINDER_ENABLE preference and its switch together on each click.
 */
package app.history;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.settings.HealthSettings;

public class FurtherReminderToggleListener implements View.OnClickListener {
    public final SwitchCompat toggle;

    public FurtherReminderToggleListener(SettingsFragment fragment, SwitchCompat switchCompat) {
        toggle = switchCompat;
    }

    public void onClick(View view) {
        // The inverse is written before the switch is flipped, so a checked switch stores false
        // and then shows unchecked.
        HealthSettings.getPrefs().edit().putBoolean("PREF_FURTHER_REMINDER_ENABLE", !toggle.isChecked()).commit();
        toggle.setChecked(!toggle.isChecked());
    }
}
