/*
 * Hour picker listener that rewrites a text view as HH:MM from the new hour and the bedtime minute
 * picker's current value, padding each value below 10 with a zero. For example, hour 7 with minute
 * 5 shows "07:05".
 */
package app.ui.callbacks;

import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.activity.SetupActivity;

// 设置小时变化监听器
public class SetupHourChangeListener implements NumberPickerView.OnValueChangeListener {

    public final SetupActivity activity;
    public final TextView hourView;

    public SetupHourChangeListener(SetupActivity activity, TextView hourView) {
        this.activity = activity;
        this.hourView = hourView;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String hour = (newVal < 10 ? "0" + newVal : newVal + "");
        String minute = (SetupActivity.getBedMinutePicker(activity).getValue() < 10 ? "0" + SetupActivity.getBedMinutePicker(activity).getValue() : SetupActivity.getBedMinutePicker(activity).getValue() + "");
        hourView.setText(hour + ":" + minute);
    }

}
