package app.ui.callbacks;

import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.activity.SetupActivity;
import util.text.StringFormat;

public class ClockDisplayListener implements NumberPickerView.b_2 {
    public final SetupActivity.NextClickListener pickerHolder;
    public final TextView label;

    public ClockDisplayListener(SetupActivity.NextClickListener nextClickListener, TextView textView) {
        this.pickerHolder = nextClickListener;
        this.label = textView;
    }

    @Override
    public void a(NumberPickerView numberPickerView, int i, int i2) {
        StringBuilder sb;
        StringBuilder sb2;
        String str;
        // The hour is read from the wake-hour picker, since this listener receives only minute
        // changes.
        if (SetupActivity.getWakeHourPicker(this.pickerHolder.outerActivity).getValue() < 10) {
            sb = StringFormat.builder("0");
            sb.append(SetupActivity.getWakeHourPicker(this.pickerHolder.outerActivity).getValue());
        } else {
            sb = new StringBuilder();
            sb2 = new StringBuilder();
            sb2.append(SetupActivity.getWakeHourPicker(this.pickerHolder.outerActivity).getValue());
            sb2.append("");
            sb.append(sb2.toString());
        }
        String sb4 = sb.toString();
        // i2 is the new minute value; for example, hour 6 and minute 30 show as "06:30".
        if (i2 < 10) {
            str = StringFormat.concat("0", i2);
        } else {
            str = i2 + "";
        }
        this.label.setText(sb4 + ":" + str);
    }
}
