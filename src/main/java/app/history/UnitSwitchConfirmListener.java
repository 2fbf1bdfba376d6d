/*
 * Applies the two unit switches from the units dialog, then refreshes the unit, weight and goal
 * labels on the settings screen from the stored values.
 */
package app.history;

import android.app.Dialog;
import android.view.View;

import app.settings.HealthSettings;

import com.valrato.water.reminder.app.toggleswitch.SwitchView;

public class UnitSwitchConfirmListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final SwitchView unitSwitch;
    public final SwitchView capacitySwitch;
    public final Dialog dialog;

    public UnitSwitchConfirmListener(SettingsFragment fragment, SwitchView unitView, SwitchView capacityView, Dialog unitDialog) {
        owner = fragment;
        unitSwitch = unitView;
        capacitySwitch = capacityView;
        dialog = unitDialog;
    }

    public void onClick(View view) {
        // Switch position 0 stores unit 101 and position 1 stores unit 100; any other position
        // leaves the setting as it was, and the same holds for the capacity switch below.
        switch (unitSwitch.getPosition()) {
            case 0:
                HealthSettings.setUnit(101);
                break;
            case 1:
                HealthSettings.setUnit(100);
                break;
        }
        switch (capacitySwitch.getPosition()) {
            case 0:
                // Capacity is written straight to the PREF_CAPACITY preference with commit rather
                // than through a HealthSettings setter.
                HealthSettings.getPrefs().edit().putInt("PREF_CAPACITY", 101).commit();
                break;
            case 1:
                HealthSettings.getPrefs().edit().putInt("PREF_CAPACITY", 100).commit();
                break;
        }
        SettingsFragment.getUnitText(owner).setText(HealthSettings.getUnitSummary());
        SettingsFragment.getWeightText(owner).setText(HealthSettings.formatWeight(HealthSettings.getWeight()));
        SettingsFragment.getGoalText(owner).setText(HealthSettings.formatCapacity(HealthSettings.getDrinkTarget(), true));
        dialog.dismiss();
    }
}
