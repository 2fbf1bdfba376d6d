/*
 * Refreshes the weight label on each picker change. It shows the weight picker value plus one,
 * then a space, then a unit string. Unit picker value 1 selects R.string.eg, and any other value
 * selects R.string.ed.
 */
package app.ui.callbacks;

import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupPickerListener implements NumberPickerView.OnValueChangeListener {
    public final SetupActivity activity;
    public final TextView label;

    public SetupPickerListener(SetupActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // newVal is not used. The label comes from the weight picker's current value, which
        // follows the index-equals-weight-minus-one mapping: index 69 shows as "70 " followed by
        // the unit text.
        int value = SetupActivity.getWeightPicker(this.activity).getValue();
        TextView textView;
        StringBuilder sb;
        SetupActivity setupActivity;
        int unitRes;
        if (SetupActivity.getWeightUnitPicker(this.activity).getValue() == 1) {
            textView = this.label;
            sb = new StringBuilder();
            sb.append(value + 1);
            sb.append(" ");
            setupActivity = this.activity;
            unitRes = R.string.eg;
        } else {
            textView = this.label;
            sb = new StringBuilder();
            sb.append(value + 1);
            sb.append(" ");
            setupActivity = this.activity;
            unitRes = R.string.ed;
        }
        sb.append(setupActivity.getString(unitRes));
        textView.setText(sb.toString());
    }
}
