/*
 * Handles a tap on the female option in setup. If the female label's text currently has the
 * R.color.ec color, it stores weight 60 and gender code 201, moves the weight picker to match and
 * refreshes the weight text. selectGender(true) runs on every tap.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.TextView;

import app.settings.HealthSettings;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SetupActivity;

public class FemaleOptionClick implements View.OnClickListener {
    public final SetupActivity activity;

    public FemaleOptionClick(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    @Override
    public final void onClick(View view) {
        if (SetupActivity.getFemaleLabel(this.activity).getCurrentTextColor() == this.activity.getResources().getColor(R.color.ec)) {
            HealthSettings.setWeight(60.0f);
            HealthSettings.setGender(201);
            // picker index is the weight (in the selected unit) minus one
            if (!(SetupActivity.getWeightPicker(this.activity) == null || SetupActivity.getWeightUnitPicker(this.activity) == null || SetupActivity.getWeightPicker(this.activity).getMaxValue() <= 0)) {
                // This step is skipped while a picker is null or the weight picker's max is 0 or
                // less. Unit value 0 uses the weight as is; any other value converts it with
                // LBS_PER_KG. So 60 in the first unit lands on index 59.
                SetupActivity.getWeightPicker(this.activity).setValue(((int) (SetupActivity.getWeightUnitPicker(this.activity).getValue() == 0 ? HealthSettings.getWeight() : HealthSettings.getWeight() * HealthSettings.LBS_PER_KG)) - 1);
            }
            ((TextView) this.activity.findViewById(R.id.tab_txt_weight)).setText(HealthSettings.formatWeight(HealthSettings.getWeight()));
        }
        this.activity.selectGender(true);
    }
}
