/*
 * Applies the gender chosen in a dialog's radio group, then recomputes the daily drink target and
 * shows the new gender and goal on the settings screen.
 */
package app.history;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import app.settings.HealthSettings;

import com.valrato.water.reminder.app.R;

public class GenderSelectListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final RadioGroup genderGroup;
    public final Dialog dialog;

    public GenderSelectListener(SettingsFragment fragment, RadioGroup radioGroup, Dialog genderDialog) {
        owner = fragment;
        genderGroup = radioGroup;
        dialog = genderDialog;
    }

    public void onClick(View view) {
        // The female button stores 201 and the male button 200; with neither checked, the gender
        // and its label stay as they were.
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.id_female:
                HealthSettings.setGender(201);
                SettingsFragment.getGenderText(owner).setText(owner.getString(R.string.female));
                break;
            case R.id.id_male:
                HealthSettings.setGender(200);
                SettingsFragment.getGenderText(owner).setText(owner.getString(R.string.male));
                break;
        }
        // The target is reset to the recommended value on every confirm, so a goal set by hand is
        // replaced even when the gender is unchanged.
        HealthSettings.setDrinkTarget(HealthSettings.getRecommendedTarget());
        SettingsFragment.getGoalText(owner).setText(HealthSettings.formatCapacity(HealthSettings.getDrinkTarget(), true));
        dialog.dismiss();
    }
}
