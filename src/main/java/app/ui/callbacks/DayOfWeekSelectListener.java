package app.ui.callbacks;

import app.drink.data.TimeOfDay;
import app.drink.data.alarm.AlarmController;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.schedule.DaysOfWeekSettingView;

/**
 * Stores the adapter and row position; saves the row's new repeat days and refreshes its texts.
 */
public class DayOfWeekSelectListener implements DaysOfWeekSettingView.OnDaysOfWeekSettingChangedListener {
    public final ScheduleActivity.AlarmAdapter adapter;
    public final int position;

    public DayOfWeekSelectListener(ScheduleActivity.AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSettingChanged(int selectedDays) {
        // The row's alarm already holds the changed days: the view edits the same WeekdayMask.
        TimeOfDay alarm = ScheduleActivity.getAlarms(adapter.activity).get(position - 1);
        AlarmController.getInstance().updateAlarm(adapter.activity, alarm, alarm);
        adapter.notifyItemChanged(position, 103);
    }
}
