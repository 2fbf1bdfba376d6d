/*
 * Walks the first-run wizard as a user would, from SplashActivity on a fresh install. It checks
 * what the wizard stores in HealthSettings, the reminders readable through LoadAlarmsTask and the
 * alarm armed through AlarmManager. The static helpers and walk methods are shared with
 * GuideActivityTest, which uses walkWizard to reach its screen. Steps run from 0 for the intro to
 * 4 for bed time, and each tap or back is followed by 1.5 s of main-looper time so transitions
 * finish. Inputs are made by dragging NumberPickerView wheels with synthetic touch events.
 */
package com.valrato.water.reminder.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.AppTestBase;
import app.drink.data.TimeOfDay;
import app.drink.data.alarm.LoadAlarmsTask;
import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;
import app.settings.AppFlags;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.SplashActivity;
import com.valrato.water.reminder.app.WaterApp;

/**
 * The first-run wizard as a user goes through it, from SplashActivity on a fresh install.
 */
public class SetupActivityTest extends AppTestBase {

    static void idle(long millis) {
        // Advances the main looper's clock, running tasks posted with delays up to millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the wheel slowly by whole rows, upwards for a positive count (to larger values). */
    static void drag(NumberPickerView picker, int rows) {
        // One row is taken as a third of the view height, that is, three visible rows; the finger
        // starts at the centre.
        float row = picker.getHeight() / 3f;
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four quarter-row moves per row, 200 ms apart, with the release 1 s after the last move
        // (rows * 800 + 1000), keep the motion slow; for 18 rows that is 72 moves and a release at
        // 15.4 s.
        for (int i = 1; i <= rows * 4; i++) {
            // y decreases, so the finger moves up.
            y -= row / 4;
            picker.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 200, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(down, down + rows * 800 + 1000, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second lets any scroll the picker posts finish before its value is read.
        idle(500);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 1.5 s covers the step transition.
        idle(1500);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1500);
    }

    static Intent startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Launches the app as the launcher does and returns the wizard SplashActivity opens. */
    static SetupActivity openSetup() {
        // On a fresh install Splash must start SetupActivity, and the wizard is built from that
        // very intent.
        Intent next = startedBy(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, next).setup().get();
        idle(1000);
        return setup;
    }

    /** Start, female, 150 lbs, up at 07:30: leaves the wizard on its bed-time step. */
    static SetupActivity walkToBedTime(SetupActivity setup) {
        // The first tap leaves the intro; gender is picked before Next.
        tap(setup, R.id.ia);
        setup.femaleOption.performClick();
        tap(setup, R.id.btn_next);
        // 60 kg, the female default, shows as 132 lbs
        drag(setup.weightUnitPicker, 1);
        // 132 plus 18 rows gives 150 lbs.
        drag(setup.weightPicker, 18);
        tap(setup, R.id.btn_next);
        // Wake-up starts at 06:00, so one hour row and thirty minute rows give 07:30.
        drag(setup.wakeUpHourPicker, 1);
        drag(setup.wakeUpMinutePicker, 30);
        tap(setup, R.id.btn_next);
        return setup;
    }

    /** The wizard up to its last step with bed time 23:30. */
    static SetupActivity walkToLastNext() {
        SetupActivity setup = walkToBedTime(openSetup());
        // From the 22:00 default, the same drags give 23:30.
        drag(setup.bedTimeHourPicker, 1);
        drag(setup.bedTimeMinutePicker, 30);
        return setup;
    }

    /** The whole wizard; returns the intent its last Next starts. */
    static Intent walkWizard() {
        SetupActivity setup = walkToLastNext();
        tap(setup, R.id.btn_next);
        settle();
        assertTrue(setup.isFinishing());
        return startedBy(setup);
    }

    static void assertSchedule(int fromHour, int fromMinute, int count) {
        List<TimeOfDay> alarms = LoadAlarmsTask.readAlarms(WaterApp.appContext);
        assertEquals(count, alarms.size());
        for (int i = 0; i < count; i++) {
            // Reminders are expected 90 minutes apart from the start; from 07:30 the eleventh (i =
            // 10) is at 450 + 900 = 1350 minutes, that is 22:30.
            int minuteOfDay = fromHour * 60 + fromMinute + i * 90;
            assertEquals(minuteOfDay / 60, alarms.get(i).hour);
            assertEquals(minuteOfDay % 60, alarms.get(i).minute);
        }
        AlarmManager alarmManager = (AlarmManager) WaterApp.appContext.getSystemService(Context.ALARM_SERVICE);
        // Only checks that something is armed, not which reminder.
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void splashOpensSetupUntilSetupIsDoneThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = startedBy(splash);
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        // back from the next screen leaves the app
        assertTrue(splash.isFinishing());
        // Before the wizard runs, the settings hold gender code 200 and 06:00 to 22:00, the values
        // skip later uses.
        assertEquals(200, HealthSettings.getGender());
        assertEquals(DateUtils.timeToMillis(6, 0), HealthSettings.getWakeUpTime());
        assertEquals(DateUtils.timeToMillis(22, 0), HealthSettings.getSleepTime());

        WaterApp.startReminders();
        settle();
        next = startedBy(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wizardStoresTheChoicesArmsRemindersAndOpensTheGuide() {
        SetupActivity setup = walkToLastNext();
        assertEquals(setup.getString(R.string.female), text(setup, R.id.tab_txt_gender));
        assertEquals("150 lbs", text(setup, R.id.tab_txt_weight));
        assertEquals("07:30", text(setup, R.id.tab_txt_wake_up));
        assertEquals("23:30", text(setup, R.id.tab_txt_bed_time));
        tap(setup, R.id.btn_next);
        settle();
        assertTrue(setup.isFinishing());
        assertEquals(GuideActivity.class.getName(), startedBy(setup).getComponent().getClassName());

        // The female choice is stored as 201 and the pound unit as 100.
        assertEquals(201, HealthSettings.getGender());
        assertEquals(100, HealthSettings.getUnit());
        // Weight is stored in kilograms: 150 lbs divided by LBS_PER_KG.
        assertEquals(150 / HealthSettings.LBS_PER_KG, HealthSettings.getWeight(), 0.001f);
        assertEquals(DateUtils.timeToMillis(7, 30), HealthSettings.getWakeUpTime());
        assertEquals(DateUtils.timeToMillis(23, 30), HealthSettings.getSleepTime());
        // 31 ml per kg for women: 68.04 kg gives 2110 ml, 192 ml for each of 11 reminders
        assertEquals(2110f, HealthSettings.getDrinkTarget(), 0f);
        assertEquals(200f, HealthSettings.getPrefs().getFloat("PREF_USER_CUP_VOLUME", 0), 0f);
        assertFalse(HealthSettings.getPrefs().getBoolean("PREF_USER_CUP_IS_CUSTOMIZE", true));
        assertFalse(AppFlags.needsSetup());
        // From 07:30 every 90 minutes up to bed time gives eleven reminders.
        assertSchedule(7, 30, 11);
    }

    @Test
    public void backGoesOneStepBackAndTwiceOnTheIntroLeaves() {
        SetupActivity setup = walkToBedTime(openSetup());
        drag(setup.bedTimeHourPicker, 1);
        // Back from bed time after moving only the hour: the step is left with 23:00 saved.
        pressBack(setup);
        // the time on the step left is kept
        assertEquals(DateUtils.timeToMillis(23, 0), HealthSettings.getSleepTime());
        assertEquals(3, setup.step);
        assertEquals(View.VISIBLE, setup.wakeUpLayout.getVisibility());
        assertEquals(View.GONE, setup.bedTimeLayout.getVisibility());
        // After the way back, the wake-up image must be fully shown again: view alpha 1 and image
        // alpha 255.
        assertEquals(1f, setup.wakeUpImage.getAlpha(), 0f);
        assertEquals(255, setup.wakeUpImage.getImageAlpha());

        // The on-screen back button steps back like the key, from 3 to 2.
        setup.backButton.performClick();
        idle(1500);
        assertEquals(2, setup.step);
        assertEquals(View.VISIBLE, setup.weightLayout.getVisibility());
        pressBack(setup);
        pressBack(setup);
        // Two more presses go from weight to gender to the intro.
        assertEquals(0, setup.step);
        assertEquals(View.VISIBLE, setup.introLayout.getVisibility());
        assertEquals(View.GONE, setup.genderLayout.getVisibility());

        // a single back, or two more than 3 s apart, only warn
        pressBack(setup);
        assertEquals(setup.getString(R.string.i5), ShadowToast.getTextOfLatestToast());
        // 3000 ms puts the next press outside the double-press window, so it only warns again.
        idle(3000);
        pressBack(setup);
        assertFalse(setup.isFinishing());
        assertTrue(AppFlags.needsSetup());

        // An immediate press now leaves: setup counts as done and Main opens, although the steps
        // were never finished.
        pressBack(setup);
        settle();
        assertTrue(setup.isFinishing());
        assertEquals(MainActivity.class.getName(), startedBy(setup).getComponent().getClassName());
        assertFalse(AppFlags.needsSetup());
    }

    @Test
    public void tabsJumpBackOnlyToReachedStepsKeepingTheInput() {
        SetupActivity setup = openSetup();
        // Tabs of steps not yet reached are disabled.
        assertFalse(setup.weightTabIcon.isEnabled());
        assertFalse(setup.wakeUpTabIcon.isEnabled());
        assertFalse(setup.bedTimeTabIcon.isEnabled());

        walkToBedTime(setup);
        drag(setup.bedTimeHourPicker, 1);
        // Jumping away by tab from bed time stores the hour dragged on that step, as the saved
        // 23:00 shows.
        tap(setup, R.id.tab_ic_gender);
        assertEquals(1, setup.step);
        assertEquals(View.VISIBLE, setup.genderLayout.getVisibility());
        assertEquals(DateUtils.timeToMillis(23, 0), HealthSettings.getSleepTime());

        tap(setup, R.id.tab_ic_wake_up);
        assertEquals(3, setup.step);
        assertEquals(View.VISIBLE, setup.wakeUpLayout.getVisibility());
        // Values picked earlier are still on the wheels.
        assertEquals(7, setup.wakeUpHourPicker.getValue());
        assertEquals(30, setup.wakeUpMinutePicker.getValue());
        tap(setup, R.id.tab_ic_bed_time);
        assertEquals(4, setup.step);
        assertEquals(23, setup.bedTimeHourPicker.getValue());
    }

    @Test
    public void skipFinishesSetupWithTheDefaults() {
        SetupActivity setup = openSetup();
        setup.findViewById(R.id.qd).performClick();
        settle();
        assertTrue(setup.isFinishing());
        assertEquals(MainActivity.class.getName(), startedBy(setup).getComponent().getClassName());
        assertFalse(AppFlags.needsSetup());
        // 70 kg man, 06:00 to 22:00: 2450 ml over 11 reminders is 222 ml, so the 300 ml cup
        assertEquals(2450f, HealthSettings.getDrinkTarget(), 0f);
        assertEquals(300f, HealthSettings.getPrefs().getFloat("PREF_USER_CUP_VOLUME", 0), 0f);
        assertSchedule(6, 0, 11);
    }
}
