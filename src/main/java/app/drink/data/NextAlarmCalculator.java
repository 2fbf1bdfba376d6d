package app.drink.data;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.database.alarm.AlarmProvider;

import app.drink.data.alarm.LoadAlarmsTask;
import app.settings.HealthSettings;

import java.util.Calendar;

/**
 * Works out the next reminder from the stored reminder times.
 */
public class NextAlarmCalculator {
    /**
     * This is static, so there is one observer per process. It is never unregistered.
     */
    public static ContentObserver alarmObserver;

    /** Reminders are on unless the mode is 300 (off) or no reminder time is enabled. */
    public boolean isReminderEnabled() {
        if (HealthSettings.getReminderMode() == 300) {
            return false;
        }
        // The provider is queried on the calling thread.
        for (TimeOfDay alarm : LoadAlarmsTask.readAlarms(WaterApp.appContext)) {
            if (alarm.enabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * The earliest enabled reminder strictly after now on a day it repeats on, looking a week
     * ahead; Long.MAX_VALUE when there is none.
     */
    public long getNextAlarmTime() {
        long now = System.currentTimeMillis();
        long next = Long.MAX_VALUE;
        Calendar day = Calendar.getInstance();
        for (TimeOfDay alarm : LoadAlarmsTask.readAlarms(WaterApp.appContext)) {
            if (!alarm.enabled) {
                continue;
            }
            // Each reminder starts its search again from today.
            day.setTimeInMillis(now);
            // The loop checks eight days, today plus seven more. A reminder that repeats once a
            // week, and whose time today has passed, is then found on the same weekday next week.
            for (int i = 0; i <= 7; i++) {
                day.set(Calendar.HOUR_OF_DAY, alarm.hour);
                day.set(Calendar.MINUTE, alarm.minute);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                // The strict comparison skips a reminder set for exactly this millisecond.
                if (day.getTimeInMillis() > now
                        && (alarm.repeatDays.bits & WeekdayMask.bitForDay(day.get(Calendar.DAY_OF_WEEK))) != 0) {
                    next = Math.min(next, day.getTimeInMillis());
                    break;
                }
                // The time fields are reset on every pass, so only the date moves between checks.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return next;
    }

    /** Re-arms the next reminder whenever the stored reminder times change; registers once. */
    public void registerAlarmListener() {
        if (alarmObserver == null) {
            alarmObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    ReminderScheduler.getInstance().scheduleAlarm();
                }
            };
            WaterApp.appContext.getContentResolver().registerContentObserver(AlarmProvider.CONTENT_URI, false, alarmObserver);
        }
    }
}
