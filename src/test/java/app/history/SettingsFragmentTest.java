/*
 * Drives the settings tab through Robolectric for a 70 kg user whose setup has finished. Each test
 * clicks a row, makes a choice in the dialog or screen it opens, and checks both the stored
 * HealthSettings values and the row text shown. open() clicks a row, idles the main looper and
 * returns the newest dialog. Reminder tests read the shadow AlarmManager to see which alarm is
 * armed, and nextOf() works out the time the schedule should arm next, to compare with it.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.TimeOfDay;
import app.drink.data.alarm.LoadAlarmsTask;
import app.settings.AppFlags;
import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.FAQActivity;
import com.valrato.water.reminder.app.activity.LanguageActivity;
import com.valrato.water.reminder.app.activity.PrivacyActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.SetupActivity;
import com.valrato.water.reminder.app.activity.SoundActivity;
import com.valrato.water.reminder.app.service.AlarmReceiver;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab of the main screen after setup (male, 70 kg, 07:00 to 22:00). */
public class SettingsFragmentTest extends AppTestBase {
    MainActivity activity;
    /**
     * Found among the activity's fragments after the pager moves; stays null if the settings page
     * is not attached, and every test would then fail.
     */
    SettingsFragment fragment;

    @Before
    public void openSettingsTab() {
        HealthSettings.setWeight(70);
        endSetup();
        // setup() takes the activity through create, start and resume before the pager is moved.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 is the settings tab; idling the looper lets the pager attach that page before the
        // search.
        activity.tabPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof SettingsFragment) {
                fragment = (SettingsFragment) page;
            }
        }
    }

    Dialog open(int row) {
        fragment.getView().findViewById(row).performClick();
        // Idling lets the click's posted work run, so the dialog exists when it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void modeDialogStoresTheCheckedMode() {
        Dialog dialog = open(R.id.reminder_mode);
        RadioGroup modes = dialog.findViewById(R.id.rg_mode);
        // Auto is checked first.
        assertEquals(R.id.auto, modes.getCheckedRadioButtonId());
        modes.check(R.id.vibrate_only);
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(302, HealthSettings.getReminderMode());
        assertEquals(activity.getString(R.string.mode_vibrate_only), text(R.id.text_mode));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void turningRemindersBackOnArmsTheNextOne() {
        Dialog dialog = open(R.id.reminder_mode);
        ((RadioGroup) dialog.findViewById(R.id.rg_mode)).check(R.id.turn_off);
        dialog.findViewById(R.id.ok).performClick();
        // the armed reminder fires and posts nothing; as once its time has passed, it is no longer the one expected
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm removes the alarm from the shadow's list while reading its time,
        // so the later peek sees only alarms armed after this point.
        long next = alarms.getNextScheduledAlarm().triggerAtTime;
        HealthSettings.getPrefs().edit().putLong("PREF_KEY_EXPECTED_NEXT_DRINK_REMIND_TIME", 0).commit();
        new AlarmReceiver().onReceive(activity, new Intent(activity, AlarmReceiver.class));
        // Nothing is armed after the receiver runs while reminders are off.
        assertNull(alarms.peekNextScheduledAlarm());

        dialog = open(R.id.reminder_mode);
        ((RadioGroup) dialog.findViewById(R.id.rg_mode)).check(R.id.auto);
        dialog.findViewById(R.id.ok).performClick();
        // Switching back to auto arms the same time taken above and stores it as the expected one.
        assertEquals(next, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(next, HealthSettings.getExpectedNextDrinkRemindTime());
    }

    @Test
    public void unitDialogShowsWeightInLbsAndGoalInFlOz() {
        Dialog dialog = open(R.id.unit);
        dialog.findViewById(R.id.switch_weight).performClick();
        dialog.findViewById(R.id.switch_capacity).performClick();
        dialog.findViewById(R.id.ok).performClick();
        // Flipping both switches stores 100 for the weight unit and for the capacity unit.
        assertEquals(100, HealthSettings.getUnit());
        assertEquals(100, HealthSettings.getCapacity());
        assertEquals("lbs, fl oz", text(R.id.text_unit));
        // 70 kg and the recommended 2450 ml, shown in the new units; the stored values stay
        assertEquals("154 lbs", text(R.id.text_weight));
        assertEquals("83.7 fl oz", text(R.id.text_goal));
        // Only the display changes; the goal is still stored in ml.
        assertEquals(2450, HealthSettings.getDrinkTarget(), 0);

        // the dialog opens again on the stored units
        dialog = open(R.id.unit);
        // Position 1 is the flipped side of each switch.
        assertEquals(1, ((com.valrato.water.reminder.app.toggleswitch.SwitchView) dialog.findViewById(R.id.switch_weight)).getPosition());
        assertEquals(1, ((com.valrato.water.reminder.app.toggleswitch.SwitchView) dialog.findViewById(R.id.switch_capacity)).getPosition());
    }

    @Test
    public void intakeGoalDialogStoresTheGoal() {
        Dialog dialog = open(R.id.intake_goal);
        NumberPickerView picker = dialog.findViewById(R.id.picker_goal);
        // The picker opens on the recommended 2450 ml, 35 ml per kg for 70 kg.
        assertEquals("2450", picker.getDisplayedValues()[picker.getValue()]);
        // 45 steps down reaches 2000, so each step is 10 ml: 2450 - 45 * 10 = 2000.
        picker.setValue(picker.getValue() - 45);
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(2000, HealthSettings.getDrinkTarget(), 0);
        assertEquals("2000 ml", text(R.id.text_goal));
    }

    @Test
    public void intakeGoalInFlOzIsStoredInMl() {
        HealthSettings.getPrefs().edit().putInt("PREF_CAPACITY", 100).commit();
        Dialog dialog = open(R.id.intake_goal);
        NumberPickerView picker = dialog.findViewById(R.id.picker_goal);
        assertEquals(activity.getString(R.string.d0), ((TextView) dialog.findViewById(R.id.tv_unit_goal)).getText().toString());
        // 2450 ml is 83.7 fl oz
        assertEquals("84", picker.getDisplayedValues()[picker.getValue()]);
        // Four steps down from 84 gives 80, so steps here are whole fl oz.
        picker.setValue(picker.getValue() - 4);
        dialog.findViewById(R.id.ok).performClick();
        // 80 fl oz divided by FL_OZ_PER_ML is the ml value stored, while the text shows the picked
        // 80.
        assertEquals(80 / HealthSettings.FL_OZ_PER_ML, HealthSettings.getDrinkTarget(), 0.01);
        assertEquals("80 fl oz", text(R.id.text_goal));
    }

    @Test
    public void genderDialogStoresGenderAndTheNewRecommendedGoal() {
        Dialog dialog = open(R.id.gender);
        RadioGroup genders = dialog.findViewById(R.id.group_radio);
        assertEquals(R.id.id_male, genders.getCheckedRadioButtonId());
        genders.check(R.id.id_female);
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(201, HealthSettings.getGender());
        assertEquals(activity.getString(R.string.female), text(R.id.text_gender));
        // 31 ml per kg for women
        assertEquals(2170, HealthSettings.getDrinkTarget(), 0);
        assertEquals("2170 ml", text(R.id.text_goal));
    }

    @Test
    public void weightPickerStoresTheWeightAndTheNewRecommendedGoal() {
        Dialog dialog = open(R.id.weight);
        NumberPickerView picker = dialog.findViewById(R.id.na);
        assertEquals(activity.getString(R.string.ed), ((TextView) dialog.findViewById(R.id.tv_unit_weight)).getText().toString());
        // Opens on 70 kg; ten steps up gives 80 kg.
        assertEquals("70", picker.getDisplayedValues()[picker.getValue()]);
        picker.setValue(picker.getValue() + 10);
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(80, HealthSettings.getWeight(), 0);
        assertEquals("80 kg", text(R.id.text_weight));
        // 80 kg times 35 ml gives 2800 ml, as 70 kg gave 2450 ml.
        assertEquals(2800, HealthSettings.getDrinkTarget(), 0);
        assertEquals("2800 ml", text(R.id.text_goal));
    }

    @Test
    public void weightPickerInLbsIsStoredInKg() {
        HealthSettings.setUnit(100);
        Dialog dialog = open(R.id.weight);
        NumberPickerView picker = dialog.findViewById(R.id.na);
        assertEquals(activity.getString(R.string.eg), ((TextView) dialog.findViewById(R.id.tv_unit_weight)).getText().toString());
        // 70 kg times 2.2046 is 154.3 lbs, shown as 154; 22 steps up gives 176.
        assertEquals("154", picker.getDisplayedValues()[picker.getValue()]);
        picker.setValue(picker.getValue() + 22);
        dialog.findViewById(R.id.ok).performClick();
        // The weight is stored in kg: 176 / 2.2046225 is about 79.83.
        assertEquals(176 / 2.2046225f, HealthSettings.getWeight(), 0.001);
        assertEquals("176 lbs", text(R.id.text_weight));
    }

    @Test
    public void wakeUpTimeIsStoredAndRebuildsTheSchedule() {
        fragment.getView().findViewById(R.id.wake_up).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on 07:00, the wake-up time from setup.
        assertEquals(7, shadowOf(picker).getHourOfDay());
        assertEquals(0, shadowOf(picker).getMinute());
        picker.updateTime(6, 30);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // settle() lets the schedule rebuild and the alarm be armed before they are read.
        settle();

        assertEquals(DateUtils.timeToMillis(6, 30), HealthSettings.getWakeUpTime());
        assertEquals("6:30 AM", text(R.id.text_wake_up));
        // every 90 minutes from 06:30 while before 22:00
        List<TimeOfDay> alarms = LoadAlarmsTask.readAlarms(activity);
        // From 06:30, ten steps of 90 minutes reach 21:30, before 22:00. An eleventh step would
        // reach 23:00, so the schedule holds 11 alarms.
        assertEquals(11, alarms.size());
        assertEquals(6, alarms.get(0).hour);
        assertEquals(30, alarms.get(0).minute);
        assertEquals(21, alarms.get(10).hour);
        // 6 * 60 + 30 = 390, which is 06:30 in minutes.
        long next = nextOf(6 * 60 + 30);
        assertEquals(next, shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime);
        assertEquals(next, HealthSettings.getExpectedNextDrinkRemindTime());
    }

    /** The first time after now of a reminder every 90 minutes, 11 a day from the given minute. */
    static long nextOf(int firstMinute) {
        // Walks today's 11 slots, then the next day's, and returns the first slot after now; the
        // outer loop needs no end test because a later day always has one.
        long now = System.currentTimeMillis();
        // Adding a day plus an extra hour before taking the day start still lands inside the next
        // day when a day runs 23 or 25 hours.
        for (long day = DateUtils.startOfToday(); ; day = DateUtils.getDayStart(day + DateUtils.DAY + 3600000L)) {
            for (int i = 0; i < 11; i++) {
                // Slot i lies firstMinute + 90 * i minutes after the day start; with 390, slot 10
                // is 1290 minutes, which is 21:30.
                long time = day + (firstMinute + i * 90) * 60000L;
                if (time > now) {
                    return time;
                }
            }
        }
    }

    @Test
    public void switchRowsToggleTheirReminders() {
        SwitchCompat unlock = fragment.getView().findViewById(R.id.switch_alert);
        SwitchCompat further = fragment.getView().findViewById(R.id.switch_further);
        // The unlock alert starts on and the further reminder off.
        assertTrue(unlock.isChecked());
        assertFalse(further.isChecked());
        // Clicking each row toggles its switch and the stored setting behind it.
        fragment.getView().findViewById(R.id.reminder_alert).performClick();
        fragment.getView().findViewById(R.id.reminder_further).performClick();
        assertFalse(unlock.isChecked());
        assertTrue(further.isChecked());
        assertFalse(HealthSettings.getPrefs().getBoolean("PREF_UNLOCK_ALERT_REMINDER_ENABLE", true));
        assertTrue(HealthSettings.isFurtherReminderEnabled());
    }

    @Test
    public void rowsOpenTheirScreens() {
        int[] rows = {R.id.reminder_schedule, R.id.reminder_sound, R.id.language, R.id.why_not_work, R.id.privacy_policy};
        Class<?>[] screens = {ScheduleActivity.class, SoundActivity.class, LanguageActivity.class, FAQActivity.class, PrivacyActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass reads the screen
        // started by that row's click.
        for (int i = 0; i < rows.length; i++) {
            fragment.getView().findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void resetClearsDrinksAndSettingsAndOpensSetupAtGender() {
        // A stored 300 ml drink gives the reset something to clear; settle() lets it be saved
        // first.
        DrinkDataManager.getInstance().addRecord(new DrinkRecord(System.currentTimeMillis(), 300, 300, false));
        settle();
        assertEquals(300, DrinkDataManager.getInstance().getTodayVolume(), 0);
        Dialog dialog = open(R.id.reset_data);
        dialog.findViewById(R.id.ok).performClick();
        settle();

        assertFalse(dialog.isShowing());
        // Every HealthSettings preference is gone.
        assertTrue(HealthSettings.getPrefs().getAll().isEmpty());
        assertEquals(0, DrinkDataManager.getInstance().getTodayVolume(), 0);
        // A flag in a separate preferences file is set to true.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("water_preference", 0).getBoolean("water_initialize_reset", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());

        // Building SetupActivity from the started intent shows that it opens at step 1 and that
        // setup is required again.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, next).setup().get();
        assertEquals(1, setup.step);
        assertTrue(AppFlags.needsSetup());
    }
}
