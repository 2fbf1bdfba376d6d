/*
 * Handles a tap on the male option in setup. If the male label's text currently has the R.color.ec
 * color, it stores weight 70 and gender code 200, moves the weight picker to match and refreshes
 * the weight text. selectGender(false) runs on every tap.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.TextView;

import app.settings.HealthSettings;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SetupActivity;

public class MaleOptionClick implements View.OnClickListener {
    public final SetupActivity activity;

    public MaleOptionClick(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    @Override
    public final void onClick(View view) {
        if (SetupActivity.getMaleLabel(this.activity).getCurrentTextColor() == this.activity.getResources().getColor(R.color.ec)) {
            HealthSettings.setWeight(70.0f);
            HealthSettings.setGender(200);
            // picker index is the weight (in the selected unit) minus one
            if (!(SetupActivity.getWeightPicker(this.activity) == null || SetupActivity.getWeightUnitPicker(this.activity) == null || SetupActivity.getWeightPicker(this.activity).getMaxValue() <= 0)) {
                // This step is skipped while a picker is null or the weight picker's max is 0 or
                // less. Unit value 0 uses the weight as is; any other value multiplies it by
                // LBS_PER_KG. So 70 in the first unit lands on index 69.
                SetupActivity.getWeightPicker(this.activity).setValue(((int) (SetupActivity.getWeightUnitPicker(this.activity).getValue() == 0 ? HealthSettings.getWeight() : HealthSettings.getWeight() * HealthSettings.LBS_PER_KG)) - 1);
            }
            ((TextView) this.activity.findViewById(R.id.tab_txt_weight)).setText(HealthSettings.formatWeight(HealthSettings.getWeight()));
        }
        this.activity.selectGender(false);
    }
}
