/*
 * Keeps one exact wake-up alarm aimed at AlarmReceiver for the next drink reminder.
 * NextAlarmCalculator supplies the time, and getNextRemindTime caches it under
 * PREF_KEY_NEXT_DRINK_REMIND_TIME. scheduleAlarm records the time it actually armed under
 * PREF_KEY_EXPECTED_NEXT_DRINK_REMIND_TIME, so a repeat call for the same time does nothing. The
 * static helpers instead ask RemindProvider through ReminderCalls.callProvider and read long
 * results from its reply Bundle.
 */
package app.drink.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.settings.HealthSettings;
import app.util.ReminderCalls;

import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.database.RemindProvider;
import com.valrato.water.reminder.app.service.AlarmReceiver;

public class ReminderScheduler {
    /**
     * Set in the static initializer; the null checks elsewhere only matter if something later
     * clears this public field.
     */
    public static NextAlarmCalculator calculator;
    /**
     * It is volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile ReminderScheduler instance;
    static {
        Uri.parse(RemindProvider.CONTENT_URI + "/remind_succeed");
        calculator = new NextAlarmCalculator();
    }
    public static long getNextRemindTimeFromProvider() {
        Bundle bundle = ReminderCalls.callProvider(RemindProvider.CONTENT_URI, "METHOD_GET_SHOW_TO_USER_NEXT_REMIND_TIME", null);
        // Long.MAX_VALUE stands for no answer, both when the provider returns no Bundle and when
        // the key is absent.
        return bundle != null ? bundle.getLong("EXTRA_SHOW_TO_USER_NEXT_REMIND_TIME", Long.MAX_VALUE) : Long.MAX_VALUE;
    }
    public final long getCalculatedTime() {
        // Without a calculator this yields Integer.MAX_VALUE widened to long, the same fallback
        // getNextRemindTime uses.
        return calculator == null ? Integer.MAX_VALUE : ReminderScheduler.calculator.getNextAlarmTime();
    }
    public static ReminderScheduler getInstance() {
        if (instance == null) {
            synchronized (ReminderScheduler.class) {
                if (instance == null) {
                    instance = new ReminderScheduler();
                }
            }
        }
        return instance;
    }
    public static void registerAlarmListener() {
        if (calculator != null) {
            calculator.registerAlarmListener();
        }
    }
    public final void scheduleAlarm() {
        if (calculator != null) {
            PendingIntent broadcast;
            AlarmManager alarmManager;
            long nextRemindTime = getNextRemindTime();
            // The armed alarm already targets this time, so it is left alone. This early exit is
            // why the expected time must be cleared whenever the alarm is cancelled.
            if (HealthSettings.getExpectedNextDrinkRemindTime() == nextRemindTime) {
                Log.d("dtu", "Alex: đã set time return ");
                return;
            }
            // FLAG_NO_CREATE only looks up an existing alarm intent, so this cancels a pending
            // alarm without making a new one; the cancelled time is no longer expected.
            broadcast = PendingIntent.getBroadcast(WaterApp.appContext, 0, new Intent(WaterApp.appContext, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
            if (broadcast != null) {
                alarmManager = (AlarmManager) WaterApp.appContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(broadcast);
                broadcast.cancel();
                HealthSettings.getPrefs().edit().remove("PREF_KEY_EXPECTED_NEXT_DRINK_REMIND_TIME").commit();
            }
            // With reminders off, the cancel above is the whole effect: no alarm remains and no
            // expected time is stored.
            if (calculator.isReminderEnabled()) {
                broadcast = PendingIntent.getBroadcast(WaterApp.appContext, 0, new Intent(WaterApp.appContext, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
                if (broadcast == null) {
                    // The expected time is stored only after an alarm is armed; a refused alarm
                    // (SecurityException) stores nothing, so the next call tries again.
                    if (!ReminderCalls.isAlarmSuppressed()) {
                        alarmManager = (AlarmManager) WaterApp.appContext.getSystemService(Context.ALARM_SERVICE);
                        // Request code 0 and the same Intent target mean every call shares one
                        // PendingIntent slot, so this replaces an alarm rather than adding
                        // another.
                        PendingIntent alarmIntent = PendingIntent.getBroadcast(WaterApp.appContext, 0, new Intent(WaterApp.appContext, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                        try {
                            // From API 23, setExactAndAllowWhileIdle also fires during Doze. API
                            // 19 to 22 need setExact because set became inexact there, and on
                            // older versions set is already exact.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextRemindTime, alarmIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextRemindTime, alarmIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, nextRemindTime, alarmIntent);
                            }
                        } catch (SecurityException e) {
                            return;
                        }
                        HealthSettings.getPrefs().edit().putLong("PREF_KEY_EXPECTED_NEXT_DRINK_REMIND_TIME", nextRemindTime).commit();
                        Log.d("dtu", "Alex: setExpectedRemind " + nextRemindTime);
                    }

                }
            }
        }
    }

    /**
     * Keeps the saved time only when it is still in the future and equal to the new calculation;
     * otherwise the new time is saved and used.
     */
    public final long getNextRemindTime() {
        if(calculator == null)
            return Integer.MAX_VALUE;
        long time = getCalculatedTime();
        Log.d("dtu","Alex: time "+time);
        SharedPreferences prefs = HealthSettings.getPrefs();
        long savedTime = prefs.getLong("PREF_KEY_NEXT_DRINK_REMIND_TIME", 0);
        // Example: with savedTime at 10:00 tomorrow and a fresh calculation of 10:00 tomorrow,
        // nothing is written. A calculation of 11:00 rewrites the preference, and a missing
        // preference reads as 0, which is never in the future, so the first call always saves.
        if (System.currentTimeMillis() <= savedTime && time <= savedTime && savedTime <= time) {
            return savedTime;
        }
        HealthSettings.getPrefs().edit().putLong("PREF_KEY_NEXT_DRINK_REMIND_TIME", time).commit();
        return time;
    }

    /** Recalculates the next reminder through RemindProvider and returns it. */
    public static long updateNextRemindTime() {
        Bundle bundle = ReminderCalls.callProvider(RemindProvider.CONTENT_URI, "METHOD_GET_NEXT_REMIND_TIME", null);
        return bundle != null ? bundle.getLong("EXTRA_NEXT_REMIND_TIME", Long.MAX_VALUE) : Long.MAX_VALUE;
    }

    public static void requestUpdateAlarm() {
        // The provider's reply, if there is one, is ignored.
        ReminderCalls.callProvider(RemindProvider.CONTENT_URI, "METHOD_UPDATE_REMIND_ALARM", null);
    }
}
