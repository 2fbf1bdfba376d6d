package app.drink.data.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.database.alarm.AlarmProvider;

import app.drink.data.TimeOfDay;
import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;

import java.util.ArrayList;

/**
 * Writes the reminder times through AlarmProvider on a worker thread. Values are copied when a
 * call is made, since callers change their TimeOfDay right after. Each write notifies
 * AlarmProvider.CONTENT_URI, which re-arms the next reminder.
 */
public class AlarmController {
    public static AlarmController instance;

    /**
     * This stays null until startWorker runs. Every write method posts to it.
     */
    public Handler handler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AlarmController getInstance() {
        if (instance == null) {
            instance = new AlarmController();
        }
        return instance;
    }

    /** Starts the worker thread once; later calls keep it. */
    public synchronized void startWorker(String name) {
        // The method is synchronized, so two first callers cannot start two threads.
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public void addAlarm(final Context context, TimeOfDay alarm) {
        final ContentValues values = toValues(alarm);
        handler.post(new Runnable() {
            @Override
            public void run() {
                context.getContentResolver().insert(AlarmProvider.CONTENT_URI, values);
            }
        });
    }

    /** Writes the new values over the row holding the old alarm's hour and minute. */
    public void updateAlarm(final Context context, TimeOfDay newAlarm, TimeOfDay oldAlarm) {
        final ContentValues values = toValues(newAlarm);
        // The key is taken now, before the caller moves oldAlarm to its new time.
        final String[] key = {String.valueOf(oldAlarm.hour), String.valueOf(oldAlarm.minute)};
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Rows are matched by hour and minute, so every row at that time gets the new
                // values.
                context.getContentResolver().update(AlarmProvider.CONTENT_URI, values, "Hour = ? and Minute = ?", key);
            }
        });
    }

    public void removeAlarm(final Context context, TimeOfDay alarm) {
        final String[] key = {String.valueOf(alarm.hour), String.valueOf(alarm.minute)};
        handler.post(new Runnable() {
            @Override
            public void run() {
                context.getContentResolver().delete(AlarmProvider.CONTENT_URI, "Hour = ? and Minute = ?", key);
            }
        });
    }

    /** Replaces the stored times with the default schedule for the saved wake-up and bed times. */
    public void refreshAlarms() {
        // The schedule is built on the calling thread from the settings as they are at call time.
        final Bundle extras = new Bundle();
        extras.putParcelableArrayList("EXTRA_ALARM_LIST", getDefaultAlarms());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WaterApp.appContext.getContentResolver().call(AlarmProvider.CONTENT_URI, "METHOD_REFRESH_ALARMS_TABLE", null, extras);
            }
        });
    }

    /**
     * One reminder every 90 minutes from wake-up, as many as fit before bed time rounded up; a
     * bed time at or before wake-up is taken as the next day.
     */
    public static ArrayList<TimeOfDay> getDefaultAlarms() {
        long wakeUpTime = HealthSettings.getWakeUpTime();
        long sleepTime = HealthSettings.getSleepTime();
        // For example, wake-up at 22:00 and bed at 2:00 become 4 hours apart. Equal times give a
        // full day, which is exactly 16 reminders.
        if (sleepTime <= wakeUpTime) {
            sleepTime += DateUtils.DAY;
        }
        // With wake-up at 7:00 and bed at 23:00, 16 h / 1.5 h = 10.67, rounded up to 11. That
        // gives reminders at 7:00, 8:30 and so on up to 22:00.
        int times = (int) Math.ceil((sleepTime - wakeUpTime) / 5400000.0);
        ArrayList<TimeOfDay> alarms = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            // Taking the value mod DAY puts times past midnight back into the day. Wake-up at
            // 22:00 with bed at 2:00 gives 22:00, 23:30 and 1:00.
            alarms.add(new TimeOfDay((wakeUpTime + i * 5400000L) % DateUtils.DAY));
        }
        return alarms;
    }

    public static ContentValues toValues(TimeOfDay alarm) {
        ContentValues values = new ContentValues();
        values.put("Enable", alarm.enabled ? 1 : 0);
        values.put("Hour", alarm.hour);
        values.put("Minute", alarm.minute);
        values.put("SelectedDaysOfWeek", alarm.repeatDays.bits);
        return values;
    }
}
