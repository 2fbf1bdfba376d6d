package app.ui.callbacks;

import android.widget.TextView;

import app.settings.HealthSettings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SetupActivity;

public class MetricPickerListener implements NumberPickerView.b_2 {
    public final SetupActivity activity;
    public final String[] imperialUnits;
    public final String[] metricUnits;
    public final TextView valueLabel;

    public MetricPickerListener(SetupActivity setupActivity, String[] strArr, TextView textView, String[] strArr2) {
        this.activity = setupActivity;
        this.metricUnits = strArr;
        this.valueLabel = textView;
        this.imperialUnits = strArr2;
    }

    @Override
    public void a(NumberPickerView numberPickerView, int i, int i2) {
        TextView textView;
        StringBuilder sb;
        SetupActivity setupActivity;
        int i3;
        // switching units converts the current weight by the kilogram/pound factor
        if (i2 == 1) {
            int value = SetupActivity.getWeightPicker(this.activity).getValue();
            SetupActivity.getWeightPicker(this.activity).setDisplayedValues(this.metricUnits);
            SetupActivity.getWeightPicker(this.activity).setMinValue(0);
            SetupActivity.getWeightPicker(this.activity).setMaxValue(this.metricUnits.length - 1);
            // Picker index plus one gives the weight; for example, index 69 is 70 kg, which
            // becomes round(154.32) = 154 lb, index 153.
            float f = (float) (value + 1);
            int round = Math.round(HealthSettings.LBS_PER_KG * f) - 1;
            int length = this.metricUnits.length - 1;
            // The converted index is clamped to the new list's bounds, because the two units'
            // ranges differ in length.
            if (round > length) {
                round = length;
            } else if (round < 0) {
                round = 0;
            }
            SetupActivity.getWeightPicker(this.activity).setValue(round);
            textView = this.valueLabel;
            sb = new StringBuilder();
            // The label shows the unclamped converted value, so it can differ from the picker's
            // value when clamping applied.
            sb.append(Math.round(HealthSettings.LBS_PER_KG * f));
            sb.append(" ");
            setupActivity = this.activity;
            i3 = R.string.eg;
        } else {
            int value2 = SetupActivity.getWeightPicker(this.activity).getValue();
            // Here the bounds are set before the displayed values, the reverse of the other
            // branch.
            SetupActivity.getWeightPicker(this.activity).setMinValue(0);
            SetupActivity.getWeightPicker(this.activity).setMaxValue(this.imperialUnits.length - 1);
            SetupActivity.getWeightPicker(this.activity).setDisplayedValues(this.imperialUnits);
            float f2 = (float) (value2 + 1);
            // Pounds convert back to kilograms; for example, index 153 is 154 lb, which becomes
            // round(69.85) = 70 kg, index 69.
            int round2 = Math.round(f2 / HealthSettings.LBS_PER_KG) - 1;
            int length2 = this.imperialUnits.length - 1;
            if (round2 > length2) {
                round2 = length2;
            } else if (round2 < 0) {
                round2 = 0;
            }
            SetupActivity.getWeightPicker(this.activity).setValue(round2);
            textView = this.valueLabel;
            sb = new StringBuilder();
            sb.append(Math.round(f2 / HealthSettings.LBS_PER_KG));
            sb.append(" ");
            setupActivity = this.activity;
            i3 = R.string.ed;
        }
        sb.append(setupActivity.getString(i3));
        textView.setText(sb.toString());
    }
}
