/*
 * Minute picker listener that rebuilds the HH:MM text from the bedtime hour picker's current value
 * and the new minute, zero-padding each value below 10; hour 22 with minute 0 gives "22:00". The
 * hour is read live from its picker rather than stored, so the text matches both pickers.
 */
package app.ui.callbacks;

import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置分钟变化监听器
public class SetupMinuteChangeListener implements NumberPickerView.OnValueChangeListener {

    public final SetupActivity activity;
    public final TextView minuteView;

    public SetupMinuteChangeListener(SetupActivity activity, TextView minuteView) {
        this.activity = activity;
        this.minuteView = minuteView;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String hour = (SetupActivity.getBedHourPicker(activity).getValue() < 10 ? "0" + SetupActivity.getBedHourPicker(activity).getValue() : SetupActivity.getBedHourPicker(activity).getValue() + "");
        String minute = (newVal < 10 ? "0" + newVal : newVal + "");
        minuteView.setText(hour + ":" + minute);
    }

}
