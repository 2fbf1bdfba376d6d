/*
 * Converts the setup screen's weight picker between kilograms and pounds when the unit picker
 * changes. Unit value 1 selects the pound list, and every other value selects the kilogram list.
 * In both lists, picker index i stands for i + 1 units. The old index is read, the picker is
 * refilled with the other unit's labels, the converted index is rounded, clamped into the new list
 * and set, and the label beside it is rewritten as the number followed by the unit string.
 */
package app.ui.callbacks;

import android.widget.TextView;

import app.settings.HealthSettings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SetupActivity;

public class WeightUnitPickerListener implements NumberPickerView.OnValueChangeListener {
    public final SetupActivity activity;
    /**
     * Labels of the kilogram list, where entry i shows i + 1 kg; the picker range is sized from
     * its length.
     */
    public final String[] kgValues;
    public final String[] lbsValues;
    public final TextView valueLabel;

    /**
     * The parameter order (pounds, label, kilograms) differs from the field order, so callers must
     * pass the pound array second.
     */
    public WeightUnitPickerListener(SetupActivity activity, String[] lbsValues, TextView valueLabel, String[] kgValues) {
        this.activity = activity;
        this.lbsValues = lbsValues;
        this.valueLabel = valueLabel;
        this.kgValues = kgValues;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        TextView textView;
        StringBuilder sb;
        SetupActivity setupActivity;
        int unitRes;
        // switching units converts the current weight by the kilogram/pound factor
        if (newVal == 1) {
            // The old index is read before the range and labels are replaced, so it still refers
            // to the kilogram list.
            int kgIndex = SetupActivity.getWeightPicker(this.activity).getValue();
            SetupActivity.getWeightPicker(this.activity).setDisplayedValues(this.lbsValues);
            SetupActivity.getWeightPicker(this.activity).setMinValue(0);
            SetupActivity.getWeightPicker(this.activity).setMaxValue(this.lbsValues.length - 1);
            float kg = (float) (kgIndex + 1);
            // The picker index is the rounded pound weight minus one, because index 0 is 1 lb. For
            // example, if 70 kg converts to N lb after rounding, the index is N - 1.
            int lbsIndex = Math.round(HealthSettings.LBS_PER_KG * kg) - 1;
            int lastIndex = this.lbsValues.length - 1;
            // A weight beyond either end of the pound list lands on the nearest entry.
            if (lbsIndex > lastIndex) {
                lbsIndex = lastIndex;
            } else if (lbsIndex < 0) {
                lbsIndex = 0;
            }
            SetupActivity.getWeightPicker(this.activity).setValue(lbsIndex);
            textView = this.valueLabel;
            sb = new StringBuilder();
            // The label is built from the rounded converted weight itself, not from the clamped
            // index.
            sb.append(Math.round(HealthSettings.LBS_PER_KG * kg));
            sb.append(" ");
            setupActivity = this.activity;
            unitRes = R.string.eg;
        } else {
            int lbsIndex = SetupActivity.getWeightPicker(this.activity).getValue();
            SetupActivity.getWeightPicker(this.activity).setMinValue(0);
            SetupActivity.getWeightPicker(this.activity).setMaxValue(this.kgValues.length - 1);
            SetupActivity.getWeightPicker(this.activity).setDisplayedValues(this.kgValues);
            float lbs = (float) (lbsIndex + 1);
            // The reverse conversion follows the same pattern: the rounded kilogram weight minus
            // one, then clamped to 0..kgValues.length - 1.
            int kgIndex = Math.round(lbs / HealthSettings.LBS_PER_KG) - 1;
            int lastIndex = this.kgValues.length - 1;
            if (kgIndex > lastIndex) {
                kgIndex = lastIndex;
            } else if (kgIndex < 0) {
                kgIndex = 0;
            }
            SetupActivity.getWeightPicker(this.activity).setValue(kgIndex);
            textView = this.valueLabel;
            sb = new StringBuilder();
            sb.append(Math.round(lbs / HealthSettings.LBS_PER_KG));
            sb.append(" ");
            setupActivity = this.activity;
            unitRes = R.string.ed;
        }
        // Each branch chose its own unit string resource, and it is appended after the number and
        // a space.
        sb.append(setupActivity.getString(unitRes));
        textView.setText(sb.toString());
    }
}
