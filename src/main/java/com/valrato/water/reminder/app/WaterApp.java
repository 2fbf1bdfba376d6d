/*
 * Application class that sets the static appContext and localeStore in attachBaseContext and wraps
 * its own base context through localeStore. Once setup is done, it starts reminders at that point:
 * startReminders clears the setup flag, starts the worker, installs a NextAlarmCalculator and the
 * alarm listener, checks whether the expected next reminder time has already passed, and schedules
 * the next alarm. onCreate and onConfigurationChanged call localeStore.wrapContext on the
 * application again.
 */
package com.valrato.water.reminder.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import app.settings.AppFlags;

import app.drink.data.NextAlarmCalculator;
import app.drink.data.ReminderScheduler;
import app.drink.data.alarm.AlarmController;
import app.locale.LocaleStore;
import app.settings.HealthSettings;

public class WaterApp extends Application {
    public static Context appContext;
    public static LocaleStore localeStore;

    public static void startReminders() {
        // Clearing needsSetup makes later launches route to MainActivity and lets
        // attachBaseContext call this again.
        AppFlags.setNeedsSetup(false);

        AlarmController.getInstance().startWorker("work_process_work_thread");

        final ReminderScheduler scheduler = ReminderScheduler.getInstance();

        // Must be set before the enabled check below, which reads ReminderScheduler.calculator.
        ReminderScheduler.calculator = new NextAlarmCalculator();
        ReminderScheduler.registerAlarmListener();

        Log.d("App", "Tavin: " + System.currentTimeMillis() + " expected = " + HealthSettings.getExpectedNextDrinkRemindTime());

        // Check if clock is forced stopped
        if (ReminderScheduler.calculator.isReminderEnabled() &&
                (System.currentTimeMillis() > HealthSettings.getExpectedNextDrinkRemindTime())) {
            HealthSettings.setForcedStopped(true);
            HealthSettings.getPrefs().edit().putBoolean("PREF_KEY_UNLOCK_ALERT", true).commit();
        } else if (System.currentTimeMillis() < HealthSettings.getExpectedNextDrinkRemindTime()) {
            //Make sure forced_stopped is reset
            HealthSettings.setForcedStopped(false);
        }
        // The alarm is scheduled whichever branch ran.
        scheduler.scheduleAlarm();
    }

    @Override
    public void attachBaseContext(Context base) {
        Log.d("WaterApp", "Tavin: attachBaseContext");
        // appContext and localeStore must be set before any activity calls localeStore.wrapContext in
        // its attachBaseContext.
        appContext = this;
        localeStore = new LocaleStore(base);

        super.attachBaseContext(localeStore.wrapContext(base));

        // Skipped while AppFlags.needsSetup() holds, the same check SplashActivity uses to route to setup, so no
        // alarms run before setup.
        if (AppFlags.needsSetup()) {
            return;
        }
        startReminders();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeStore.wrapContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("WaterApp", "Tavin: onCreate");
        localeStore.wrapContext(this);
    }
}
