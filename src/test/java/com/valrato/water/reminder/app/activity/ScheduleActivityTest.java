/*
 * Tests the reminder schedule screen against the schedule that setup leaves. After each action it
 * checks the RecyclerView rows, the reminders read back through LoadAlarmsTask and the alarm held
 * by AlarmManager's shadow. The adapter has one item before the reminders, so the reminder at list
 * index i sits at adapter position i + 1; row, rowOf and nextRow all rely on this. expectedNext
 * recomputes the next reminder from stored data, so each test can compare it with what the app
 * armed. Actions are real clicks followed by idling the main looper, so dialogs, scrolls and
 * posted work finish.
 */
package com.valrato.water.reminder.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.drink.data.TimeOfDay;
import app.drink.data.alarm.LoadAlarmsTask;
import app.settings.HealthSettings;
import app.ui.ScreenUtils;
import app.ui.chart.axis.DateUtils;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

import app.drink.data.WeekdayMask;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The reminder schedule after setup: every 90 minutes from 07:00 to 20:30, every day. */
public class ScheduleActivityTest extends AppTestBase {
    /**
     * Rebuilt for each test; the back test replaces it with a new instance partway through.
     */
    ScheduleActivity activity;

    @Before
    public void openSchedule() {
        endSetup();
        activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        settle();
    }

    void idle() {
        // One second of simulated time runs the main looper's delayed tasks, such as posted layout
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    AlarmViewHolder row(int position) {
        // A holder exists only once its row is laid out, so the list scrolls there and idles
        // first; otherwise findViewHolderForAdapterPosition returns null.
        activity.recyclerView.scrollToPosition(position);
        idle();
        return (AlarmViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    int rowOf(int hour, int minute) {
        for (int i = 0; i < activity.alarms.size(); i++) {
            if (activity.alarms.get(i).hour == hour && activity.alarms.get(i).minute == minute) {
                // The adapter position is one more than the list index; -1 means that no reminder
                // has that time.
                return i + 1;
            }
        }
        return -1;
    }

    void pickTime(int hour, int minute) {
        // Reads the picker that the last click opened and confirms through its positive button, as
        // a user would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        idle();
    }

    void tapDay(int position, int day) {
        // The days are a nested RecyclerView inside the expanded row; its positions run Sunday 0
        // to Saturday 6, which is not the bit order of repeatDays.
        RecyclerView days = row(position).daysOfWeekView.findViewById(R.id.o_);
        days.findViewHolderForAdapterPosition(day).itemView.performClick();
        settle();
        idle();
    }

    TimeOfDay stored(int hour, int minute) {
        TimeOfDay found = null;
        for (TimeOfDay alarm : LoadAlarmsTask.readAlarms(activity)) {
            if (alarm.hour == hour && alarm.minute == minute) {
                // Fails if two stored reminders share a time, so a move or merge that leaves a
                // duplicate is caught; the method returns null when no reminder matches.
                assertEquals(null, found);
                found = alarm;
            }
        }
        return found;
    }

    /** The earliest enabled stored reminder after now, on a day it repeats on. */
    long expectedNext() {
        long now = System.currentTimeMillis();
        long next = Long.MAX_VALUE;
        for (TimeOfDay alarm : LoadAlarmsTask.readAlarms(activity)) {
            // Each enabled reminder is tried on today and the next seven days; the eighth day
            // catches a reminder whose only repeat day is today but whose time has already passed.
            for (int d = 0; alarm.enabled && d <= 7; d++) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, d);
                // The candidate is rebuilt as the start of that day plus the reminder's time of
                // day.
                day.setTimeInMillis(DateUtils.getDayStart(day.getTimeInMillis()) + DateUtils.timeToMillis(alarm.hour, alarm.minute));
                // The first day that is both later than now and set in the mask is that reminder's
                // next time; the minimum over all reminders is returned, or Long.MAX_VALUE when
                // none is enabled.
                if (day.getTimeInMillis() > now && (alarm.repeatDays.bits & WeekdayMask.bitForDay(day.get(Calendar.DAY_OF_WEEK))) != 0) {
                    next = Math.min(next, day.getTimeInMillis());
                    break;
                }
            }
        }
        return next;
    }

    long armed() {
        // The earliest alarm the shadow holds must equal what HealthSettings records as the next
        // reminder, so the two are checked against each other.
        long time = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
        assertEquals(time, HealthSettings.getExpectedNextDrinkRemindTime());
        return time;
    }

    /** The row of the reminder that is armed next. */
    int nextRow() {
        // The armed time is turned back into hour and minute to find its row, or -1 if it is not a
        // listed reminder.
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(armed());
        return rowOf(next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE));
    }

    @Test
    public void setupScheduleIsListedInOrder() {
        // Ten reminders from 07:00 to 20:30 at 90-minute steps, plus the leading item, make 11.
        assertEquals(11, activity.adapter.getItemCount());
        String[] times = {"7:00 AM", "8:30 AM", "10:00 AM", "11:30 AM", "1:00 PM", "2:30 PM", "4:00 PM", "5:30 PM", "7:00 PM", "8:30 PM"};
        for (int i = 0; i < times.length; i++) {
            AlarmViewHolder holder = row(i + 1);
            assertEquals(times[i], holder.timeText.getText().toString());
            assertEquals(activity.getString(R.string.cm), holder.repeatText.getText().toString());
            assertTrue(holder.enabledSwitch.isChecked());
        }
        assertEquals(expectedNext(), armed());
    }

    @Test
    public void fabAddsATimeInOrder() {
        activity.findViewById(R.id.fab_schedule).performClick();
        pickTime(7, 15);
        // 07:15 sorts after 07:00, so it lands at position 2 and the list grows from ten reminders
        // to eleven; 127 sets all seven day bits.
        assertEquals(2, rowOf(7, 15));
        assertEquals(11, activity.alarms.size());
        assertEquals(View.VISIBLE, row(2).detailsLayout.getVisibility());
        TimeOfDay added = stored(7, 15);
        assertTrue(added.enabled);
        assertEquals(127, added.repeatDays.bits);
        assertEquals(expectedNext(), armed());
    }

    @Test
    public void changingATimeMovesItsRowAndItsReminder() {
        activity.findViewById(R.id.fab_schedule).performClick();
        pickTime(7, 15);
        row(2).timeText.performClick();
        // A picker opened from a row starts at that row's time, here hour 7.
        assertEquals(7, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());
        pickTime(9, 45);
        // Sorted list 07:00, 08:30, 09:45 puts the moved reminder at index 2, position 3.
        assertEquals(3, rowOf(9, 45));
        assertEquals("9:45 AM", row(3).timeText.getText().toString());
        assertEquals(null, stored(7, 15));
        assertTrue(stored(9, 45).enabled);
        // Moving replaces the reminder rather than adding one: ten from setup plus the one added
        // here.
        assertEquals(11, LoadAlarmsTask.readAlarms(activity).size());
        assertEquals(expectedNext(), armed());

        // the next reminder itself moved to a minute from now
        int next = nextRow();
        // Two minutes ahead leaves room for the test's own steps before re-arming; the armed time
        // is that minute with seconds and millis cut off, so 10:31:45.500 becomes 10:31:00.000.
        long soon = System.currentTimeMillis() + 120000L;
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(soon);
        row(next).timeText.performClick();
        pickTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        assertEquals(soon / 60000L * 60000L, armed());
    }

    @Test
    public void changingToAnExistingTimeMergesTheRows() {
        // The 07:00 reminder is turned off first, so the merge can be checked by its enabled
        // state.
        row(1).enabledSwitch.performClick();
        settle();
        row(1).timeText.performClick();
        pickTime(8, 30);
        // Ten reminders minus the one merged into 08:30 leave nine, with 08:30 as the first row.
        assertEquals(9, activity.alarms.size());
        assertEquals(1, rowOf(8, 30));
        assertEquals(null, stored(7, 0));
        // the merged reminder keeps the edited row's state
        assertFalse(stored(8, 30).enabled);
        assertEquals(expectedNext(), armed());
        // the merged row is the open one: a tap closes it
        AlarmViewHolder merged = row(1);
        assertEquals(View.VISIBLE, merged.detailsLayout.getVisibility());
        merged.headerLayout.performClick();
        idle();
        assertEquals(View.GONE, row(1).detailsLayout.getVisibility());
    }

    @Test
    public void switchDisablesTheNextReminder() {
        // The reminder armed next is chosen, so disabling it must move the armed alarm.
        int next = nextRow();
        long before = armed();
        AlarmViewHolder holder = row(next);
        holder.enabledSwitch.performClick();
        settle();
        assertFalse(holder.enabledSwitch.isChecked());
        // alarms is indexed from 0, so adapter position next is element next - 1.
        TimeOfDay alarm = activity.alarms.get(next - 1);
        assertFalse(stored(alarm.hour, alarm.minute).enabled);
        assertNotEquals(before, armed());
        assertEquals(expectedNext(), armed());
    }

    @Test
    public void switchingAllRemindersOffAndTheLastOneBackOnArmsIt() {
        int last = activity.alarms.size();
        // Positions 1 to alarms.size() cover every reminder.
        for (int position = 1; position <= last; position++) {
            row(position).enabledSwitch.performClick();
            settle();
        }
        assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        row(last).enabledSwitch.performClick();
        settle();
        assertEquals(expectedNext(), armed());
    }

    @Test
    public void deleteRemovesTheNextReminder() {
        int next = nextRow();
        long before = armed();
        TimeOfDay alarm = activity.alarms.get(next - 1);
        // Deleting goes through the expanded row: the header is opened before labelText is tapped.
        row(next).headerLayout.performClick();
        idle();
        row(next).labelText.performClick();
        settle();
        idle();
        assertEquals(9, activity.alarms.size());
        assertEquals(-1, rowOf(alarm.hour, alarm.minute));
        assertEquals(null, stored(alarm.hour, alarm.minute));
        assertNotEquals(before, armed());
        assertEquals(expectedNext(), armed());
    }

    @Test
    public void rowExpandsAndCollapses() {
        AlarmViewHolder first = row(1);
        first.headerLayout.performClick();
        idle();
        first = row(1);
        assertEquals(View.VISIBLE, first.detailsLayout.getVisibility());
        assertEquals(View.GONE, first.repeatText.getVisibility());
        // The header is 172 dp high when expanded and 100 dp when collapsed; both are converted to
        // pixels through ScreenUtils.
        assertEquals(ScreenUtils.dpToPxInt(172), first.headerLayout.getHeight());

        // opening another row closes the first
        row(2).arrowView.performClick();
        idle();
        assertEquals(View.VISIBLE, row(2).detailsLayout.getVisibility());
        first = row(1);
        assertEquals(View.GONE, first.detailsLayout.getVisibility());
        assertEquals(View.VISIBLE, first.repeatText.getVisibility());
        assertEquals(ScreenUtils.dpToPxInt(100), first.headerLayout.getHeight());

        row(2).headerLayout.performClick();
        idle();
        assertEquals(View.GONE, row(2).detailsLayout.getVisibility());
    }

    @Test
    public void openingThePartlyHiddenLastRowScrollsTheListUp() {
        androidx.recyclerview.widget.GridLayoutManager layout = (androidx.recyclerview.widget.GridLayoutManager) activity.recyclerView.getLayoutManager();
        // The last laid-out row must be only partly visible, or the scroll check below would prove
        // nothing.
        int last = layout.findLastVisibleItemPosition();
        assertNotEquals(last, layout.findLastCompletelyVisibleItemPosition());
        activity.recyclerView.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.ed).performClick();
        idle();
        // the list moves up one row, snapping row 1 to the top
        assertEquals(1, layout.findFirstVisibleItemPosition());
        assertEquals(activity.recyclerView.getPaddingTop(), layout.findViewByPosition(1).getTop());
    }

    @Test
    public void weekendOffIsStoredAndSummarised() {
        // The armed reminder is used so that the day change must show in what gets armed.
        int next = nextRow();
        TimeOfDay alarm = activity.alarms.get(next - 1);
        row(next).headerLayout.performClick();
        idle();
        // days run Sunday (0) to Saturday (6)
        tapDay(next, 0);
        tapDay(next, 6);
        assertEquals(activity.getString(R.string.co), row(next).repeatText.getText().toString());
        // As the tests here show, Monday to Friday together take the low five bits (31), Saturday
        // is 32 and Sunday 64, so clearing Sunday and Saturday from 127 leaves 31.
        assertEquals(31, stored(alarm.hour, alarm.minute).repeatDays.bits);
        assertEquals(expectedNext(), armed());
    }

    @Test
    public void repeatSummaryNamesTheDaysAndOneDayStaysOn() {
        row(1).headerLayout.performClick();
        idle();
        for (int day = 1; day <= 5; day++) {
            tapDay(1, day);
        }
        assertEquals(activity.getString(R.string.cn), row(1).repeatText.getText().toString());
        // Monday to Friday off leaves Saturday's 32 plus Sunday's 64.
        assertEquals(96, stored(7, 0).repeatDays.bits);

        tapDay(1, 0);
        // The named-days summary is each short day name followed by a space.
        assertEquals("Sat ", row(1).repeatText.getText().toString());
        // the last day cannot be turned off
        tapDay(1, 6);
        assertEquals("Sat ", row(1).repeatText.getText().toString());
        // The tap on the only remaining day is ignored, keeping 32.
        assertEquals(32, stored(7, 0).repeatDays.bits);

        tapDay(1, 1);
        // Monday is listed before Saturday.
        assertEquals("Mon Sat ", row(1).repeatText.getText().toString());
    }

    /**
     * Opens the first row and taps its labelText, the same delete path as
     * deleteRemovesTheNextReminder.
     */
    void deleteFirstRow() {
        row(1).headerLayout.performClick();
        idle();
        row(1).labelText.performClick();
        settle();
        idle();
    }

    @Test
    public void backWithOneReminderLeftRestoresTheDefaults() {
        // Deletes down to two reminders; backing out then keeps exactly those two.
        while (activity.alarms.size() > 2) {
            deleteFirstRow();
        }
        activity.findViewById(R.id.btn_back).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(2, LoadAlarmsTask.readAlarms(activity).size());

        activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        settle();
        assertEquals(2, activity.alarms.size());
        // With one reminder left, backing out replaces the schedule with the default ten, starting
        // at 07:00.
        deleteFirstRow();
        activity.findViewById(R.id.btn_back).performClick();
        settle();
        assertTrue(activity.isFinishing());
        List<TimeOfDay> alarms = LoadAlarmsTask.readAlarms(activity);
        assertEquals(10, alarms.size());
        assertEquals(7, alarms.get(0).hour);
        assertEquals(expectedNext(), armed());
    }
}
