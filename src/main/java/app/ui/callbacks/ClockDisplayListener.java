/*
 * Rebuilds an "HH:MM" label whenever the minute picker changes. It reads the hour from the picker
 * that SetupActivity.getWakeHourPicker returns for the holder's outer activity, and it takes the
 * minute from the change event. Both parts are padded to two digits and joined with a colon.
 */
package app.ui.callbacks;

import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.activity.SetupActivity;
import util.text.StringFormat;

public class ClockDisplayListener implements NumberPickerView.OnValueChangeListener {
    public final SetupActivity.NextClickListener pickerHolder;
    public final TextView label;

    public ClockDisplayListener(SetupActivity.NextClickListener pickerHolder, TextView label) {
        this.pickerHolder = pickerHolder;
        this.label = label;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        StringBuilder sb;
        StringBuilder sb2;
        String minute;
        // The hour is read from the other picker on every change rather than cached. That way the
        // label always pairs the new minute with the hour shown at that moment. Hours below 10 get
        // a leading zero, so 6 becomes "06".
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
        String hour = sb.toString();
        // newVal is the new minute value; for example, hour 6 and minute 30 show as "06:30".
        if (newVal < 10) {
            minute = StringFormat.concat("0", newVal);
        } else {
            minute = newVal + "";
        }
        this.label.setText(hour + ":" + minute);
    }
}
