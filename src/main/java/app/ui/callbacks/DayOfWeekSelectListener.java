package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.schedule.DaysOfWeekSettingView;

/**
 * Stores the adapter and row position; no callback body is defined in this class.
 */
public class DayOfWeekSelectListener implements DaysOfWeekSettingView.OnDaysOfWeekSettingChangedListener {
    public final ScheduleActivity.AlarmAdapter holder;
    public final int position;

    public DayOfWeekSelectListener(ScheduleActivity.AlarmAdapter adapter, int position) {
        this.holder = adapter;
        this.position = position;
    }
}
