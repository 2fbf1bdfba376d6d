/*
 * Drives the reminder cycle by hand under Robolectric and checks it end to end. The default
 * schedule has ten alarms, and firing AlarmReceiver posts one notification with three action
 * intents, starts sound and vibration as the mode allows, and arms the next alarm. It also covers
 * an exact alarm the platform refuses, a drink target already met, and RemoteReceiver's actions.
 * The tests share the application, HealthSettings preferences, AppFlags.reminderPlayer and the
 * Robolectric alarm, notification and vibrator shadows.
 */
package com.valrato.water.reminder.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.AppTestBase;
import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.ReminderScheduler;
import app.drink.data.TimeOfDay;
import app.drink.data.alarm.LoadAlarmsTask;
import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;
import app.settings.AppFlags;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.notification.RemoteReceiver;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ReminderTest extends AppTestBase {
    Application app;

    @Before
    public void finishSetup() {
        app = RuntimeEnvironment.getApplication();
        endSetup();
        // Registers a 400 ms clip with no preparation delay for the reminder sound URI, so the
        // shadow media player can prepare it when a reminder plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(HealthSettings.getSoundUri())),
                new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    /** The first reminder time after now, all reminders being every 90 minutes from 07:00 to 20:30. */
    long expectedNext() {
        long now = System.currentTimeMillis();
        // The extra hour keeps the sum inside the next day even on a 23-hour day before it is
        // rounded down to that day's start.
        for (long day = DateUtils.startOfToday(); ; day = DateUtils.getDayStart(day + DateUtils.DAY + 3600000L)) {
            for (int i = 0; i < 10; i++) {
                // 5400000 ms is 90 minutes, so i = 9 gives 07:00 plus 13.5 hours, which is 20:30.
                // If it is 10:00, the result is 11:30, because 10:00 is not later than now. After
                // 20:30 the loop moves on to 07:00 the next day.
                long time = day + DateUtils.timeToMillis(7, 0) + i * 5400000L;
                if (time > now) {
                    return time;
                }
            }
        }
    }

    AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    List<Notification> fire() {
        // the reminder that just fired was the one expected
        HealthSettings.getPrefs().edit().putLong("PREF_KEY_EXPECTED_NEXT_DRINK_REMIND_TIME", 0).commit();
        // Calls the receiver directly rather than waiting for the alarm manager to deliver the
        // broadcast.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        // The list holds every notification posted in the test so far, not only the one posted by
        // this call.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void setupArmsTheDefaultSchedule() {
        List<TimeOfDay> alarms = LoadAlarmsTask.readAlarms(app);
        assertEquals(10, alarms.size());
        assertEquals(7, alarms.get(0).hour);
        assertEquals(20, alarms.get(9).hour);
        assertEquals(30, alarms.get(9).minute);
        // The armed alarm, the stored expected time and the scheduler's own calculation must all
        // agree on the same next slot.
        assertEquals(expectedNext(), shadowOf(alarmManager()).getNextScheduledAlarm().triggerAtTime);
        assertEquals(expectedNext(), HealthSettings.getExpectedNextDrinkRemindTime());
        assertEquals(expectedNext(), ReminderScheduler.updateNextRemindTime());
    }

    @Test
    public void firingPostsTheReminderAndArmsTheNextOne() {
        List<Notification> posted = fire();
        assertEquals(1, posted.size());
        // Inflates the custom notification view so its text can be read.
        View content = posted.get(0).contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.content_notification), ((TextView) content.findViewById(R.id.fn)).getText().toString());
        int[] actions = {1101, 1102, 1103};
        for (int i = 0; i < 3; i++) {
            // FLAG_NO_CREATE only looks up an existing intent, so request codes 10001 to 10003
            // must have been registered by the notification and carry actions 1101 to 1103.
            PendingIntent action = PendingIntent.getBroadcast(app, 10001 + i, new Intent(app, RemoteReceiver.class).setPackage(app.getPackageName()), PendingIntent.FLAG_NO_CREATE);
            assertEquals(actions[i], shadowOf(action).getSavedIntent().getIntExtra("action_remote", 0));
        }
        assertNotNull(AppFlags.reminderPlayer);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(expectedNext(), shadowOf(alarmManager()).getNextScheduledAlarm().triggerAtTime);
        assertEquals(expectedNext(), HealthSettings.getExpectedNextDrinkRemindTime());
    }

    /** An AlarmManager that refuses exact alarms while refuse is set, as the platform may. */
    @Implements(AlarmManager.class)
    public static class RefusingAlarmManager extends ShadowAlarmManager {
        /**
         * Static, so the test can switch refusal without reaching the shadow instance. The test
         * resets it to false itself, because it outlives the test.
         */
        static boolean refuse;

        @Implementation
        protected void setExactAndAllowWhileIdle(int type, long triggerAtTime, PendingIntent operation) {
            if (refuse) {
                throw new SecurityException("exact alarms are not allowed");
            }
            super.setExactAndAllowWhileIdle(type, triggerAtTime, operation);
        }
    }

    @Test
    @Config(shadows = RefusingAlarmManager.class)
    public void aRefusedReminderIsArmedOnTheNextTry() {
        RefusingAlarmManager.refuse = true;
        fire();
        RefusingAlarmManager.refuse = false;
        // The refused attempt must have left no alarm armed before the explicit retry below.
        assertNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
        ReminderScheduler.getInstance().scheduleAlarm();
        assertEquals(expectedNext(), shadowOf(alarmManager()).peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void noReminderOnceTheTargetIsReached() {
        HealthSettings.setDrinkTarget(500);
        DrinkDataManager.getInstance().addRecord(new DrinkRecord(System.currentTimeMillis(), 500, 500, false));
        // The record must be processed before firing, or the target would not yet count as
        // reached.
        settle();
        assertTrue(fire().isEmpty());
        HealthSettings.getPrefs().edit().putBoolean("PREF_FURTHER_REMINDER_ENABLE", true).commit();
        // Counts one only because the earlier fire posted nothing.
        assertEquals(1, fire().size());
    }

    @Test
    public void theModeDecidesSoundAndVibration() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The assertions below expect mode 302 to vibrate without a player, 303 to do neither, and
        // 300 to post nothing and clear the expected time.
        HealthSettings.setReminderMode(302);
        assertEquals(1, fire().size());
        assertNull(AppFlags.reminderPlayer);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Stops the vibration so the mode 303 check sees only that fire's effect.
        vibrator.cancel();

        HealthSettings.setReminderMode(303);
        fire();
        assertNull(AppFlags.reminderPlayer);
        assertFalse(shadowOf(vibrator).isVibrating());

        HealthSettings.setReminderMode(300);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        assertTrue(fire().isEmpty());
        assertNull(AppFlags.reminderPlayer);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(0, HealthSettings.getExpectedNextDrinkRemindTime());
    }

    @Test
    public void drinkNowFlagsTheDrinkAndOpensTheMainScreen() {
        new RemoteReceiver().onReceive(app, new Intent().putExtra("action_remote", 1101));
        assertTrue(HealthSettings.isUnlockDrink());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // Clears the flag so the 1102 check can show that this action leaves it unset.
        HealthSettings.setUnlockDrink(false);
        new RemoteReceiver().onReceive(app, new Intent().putExtra("action_remote", 1102));
        assertFalse(HealthSettings.isUnlockDrink());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
