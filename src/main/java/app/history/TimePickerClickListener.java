/*
 * Lets the user change the time of the drink being edited. A click opens a TimePickerDialog at the
 * record's current hour and minute. The chosen time is written back to the edit dialog and shown
 * in the label, and the status button is colored by whether that time is still ahead of now. The
 * edit dialog's dismiss listener is replaced so that closing it also closes the picker.
 */
package app.history;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import app.ui.chart.axis.DateUtils;

import com.valrato.water.reminder.app.R;

import java.util.Calendar;

public class TimePickerClickListener implements View.OnClickListener {
    public final HomeFragment.EditDrinkDialog owner;
    public final TextView timeLabel;
    public final Button statusButton;

    public TimePickerClickListener(HomeFragment.EditDrinkDialog activity, TextView labelView, Button button) {
        owner = activity;
        timeLabel = labelView;
        statusButton = button;
    }

    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(HomeFragment.EditDrinkDialog.getRecordTime(owner));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String setting = Settings.System.getString(HomeFragment.getActivity(owner.home).getContentResolver(), "time_12_24");
        // The clock uses 24 hours only when the system setting time_12_24 reads "24"; a missing or
        // empty value gives the 12 hour layout.
        boolean is24Hour = !TextUtils.isEmpty(setting) && setting.equals("24");
        TimePickerDialog dialog = new TimePickerDialog(HomeFragment.getActivity(owner.home), new TimeSetListener(), hour, minute, is24Hour);
        // The picker is shown, and its dismiss hook installed, only while the activity is not
        // finishing.
        if (!HomeFragment.getActivity(owner.home).isFinishing()) {
            dialog.show();
            DialogInterface.OnDismissListener dismissListener = new TimePickerDismissListener(this, dialog);
            owner.setOnDismissListener(dismissListener);
        }
    }

    class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

        public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // The record time becomes DateUtils.startOfToday() plus DateUtils.timeToMillis(hour,
            // minute). A time later than now turns the button R.color.aq, the same case in which
            // AddDrinkListener returns without saving.
            HomeFragment.EditDrinkDialog.setRecordTime(owner, DateUtils.startOfToday() + DateUtils.timeToMillis(hour, minute));
            timeLabel.setText(DateUtils.formatTime(HomeFragment.EditDrinkDialog.getRecordTime(owner)));
            if (HomeFragment.EditDrinkDialog.getRecordTime(owner) > System.currentTimeMillis()) {
                statusButton.setTextColor(HomeFragment.getActivity(owner.home).getResources().getColor(R.color.aq));
            } else {
                statusButton.setTextColor(HomeFragment.getActivity(owner.home).getResources().getColor(R.color.bb));
            }
        }

        public TimeSetListener() {
        }
    }
}
