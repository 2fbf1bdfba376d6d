/*
 * Reads every row of the reminder-time table through AlarmProvider and turns each into a
 * TimeOfDay. Run as a Runnable, it reads on whatever thread runs it, then posts the finished list
 * to the listener through the controller's main-thread handler. NextAlarmCalculator calls
 * readAlarms directly, reading on its own thread.
 */
package app.drink.data.alarm;

import android.content.Context;
import android.database.Cursor;

import com.valrato.water.reminder.app.database.alarm.AlarmProvider;

import app.drink.data.TimeOfDay;
import app.water.reminder.core.common.data.alarm.OnAlarmsLoadedListener;
import app.drink.data.WeekdayMask;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored reminder times and hands them to the listener on the main thread.
 */
public class LoadAlarmsTask implements Runnable {
    public final AlarmController controller;
    public final Context context;
    public final OnAlarmsLoadedListener listener;

    public LoadAlarmsTask(AlarmController controller, Context context, OnAlarmsLoadedListener listener) {
        this.controller = controller;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        final List<TimeOfDay> alarms = readAlarms(context);
        // The list is built on the running thread and handed over only through this post, so the
        // listener always gets it on the main thread.
        controller.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAlarmsLoaded(alarms);
            }
        });
    }

    public static List<TimeOfDay> readAlarms(Context context) {
        List<TimeOfDay> alarms = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(AlarmProvider.CONTENT_URI, null, null, null, null);
        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TimeOfDay alarm = new TimeOfDay(cursor.getInt(cursor.getColumnIndex("Hour")), cursor.getInt(cursor.getColumnIndex("Minute")));
                // Enable holds 1 or 0; any other value reads as disabled.
                alarm.enabled = cursor.getInt(cursor.getColumnIndex("Enable")) == 1;
                alarm.repeatDays = new WeekdayMask(cursor.getInt(cursor.getColumnIndex("SelectedDaysOfWeek")));
                alarms.add(alarm);
            }
            cursor.close();
        }
        return alarms;
    }
}
