/*
 * Saves the weight picked in a number picker, recomputes the recommended drink target from it and
 * shows both on the settings screen.
 */
package app.history;

import android.app.Dialog;
import android.view.View;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import app.settings.HealthSettings;

public class WeightPickerOkListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final NumberPickerView picker;
    public final Dialog dialog;

    public WeightPickerOkListener(SettingsFragment fragment, NumberPickerView numberPickerView, Dialog pickerDialog) {
        owner = fragment;
        picker = numberPickerView;
        dialog = pickerDialog;
    }

    public void onClick(View view) {
        float weightValue;
        if (HealthSettings.getUnit() == 101) {
            // The weight is the picker value plus one, so value 69 gives 70. With unit 101 that
            // number is stored as is; otherwise it is divided by HealthSettings.LBS_PER_KG.
            weightValue = picker.getValue() + 1;
        } else {
            weightValue = (picker.getValue() + 1) / HealthSettings.LBS_PER_KG;
        }
        HealthSettings.setWeight(weightValue);
        HealthSettings.setDrinkTarget(HealthSettings.getRecommendedTarget());
        SettingsFragment.getWeightText(owner).setText(HealthSettings.formatWeight(weightValue));
        SettingsFragment.getGoalText(owner).setText(HealthSettings.formatCapacity(HealthSettings.getDrinkTarget(), true));
        dialog.dismiss();
    }
}
