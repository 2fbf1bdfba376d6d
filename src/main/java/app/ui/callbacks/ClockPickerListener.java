/*
 * Rebuilds the "HH:MM" label whenever the hour picker changes. It uses the new hour from the event
 * and the current value of the picker returned by SetupActivity.getWakeMinutePicker. Each part is
 * padded to two digits, so hour 9 with minute 5 gives "09:05".
 */
package app.ui.callbacks;

import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.activity.SetupActivity;
import util.text.StringFormat;

public class ClockPickerListener implements NumberPickerView.OnValueChangeListener {
    public final SetupActivity.NextClickListener pickerHolder;
    public final TextView label;

    public ClockPickerListener(SetupActivity.NextClickListener pickerHolder, TextView label) {
        this.pickerHolder = pickerHolder;
        this.label = label;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String hour;
        StringBuilder sb;
        StringBuilder sb2;
        // newVal is the new hour value; it is zero-padded to two digits, so 7 shows as "07".
        if (newVal < 10) {
            hour = "0" + newVal;
        } else {
            hour = newVal + "";
        }
        // The minute is read live from its picker instead of being passed in, so changing only the
        // hour keeps the shown minute in step. Values of 10 and above are used unchanged.
        if (SetupActivity.getWakeMinutePicker(this.pickerHolder.outerActivity).getValue() < 10) {
            sb = StringFormat.builder("0");
            sb.append(SetupActivity.getWakeMinutePicker(this.pickerHolder.outerActivity).getValue());
        } else {
            sb = new StringBuilder();
            sb2 = new StringBuilder();
            sb2.append(SetupActivity.getWakeMinutePicker(this.pickerHolder.outerActivity).getValue());
            sb2.append("");
            sb.append(sb2.toString());
        }
        String minute = sb.toString();
        this.label.setText(hour + ":" + minute);
    }
}
