/*
 * Checks date helpers. TimeOfDay splits milliseconds after midnight into hour and minute.
 * CalendarUtils takes zero-based months and DateUtils one-based ones, and both treat month 12 as
 * the next January. The tests also cover the first Sunday of a month, which days count as
 * available, and how day distances are computed and capped. The availability and distance tests
 * read the clock, so their expected values hold for any run date.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.drink.data.TimeOfDay;
import app.ui.chart.axis.CalendarUtils;
import app.ui.chart.axis.DateUtils;
import app.ui.chart.util.DateLabels;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateHelpersTest {

    @Test
    public void timesOfDayAreMillisecondsAfterMidnight() {
        // 30600000 ms is 8.5 hours, so the time splits into hour 8 and minute 30.
        TimeOfDay time = new TimeOfDay(30600000L);
        assertEquals(8, time.hour);
        assertEquals(30, time.minute);
        assertEquals(30600000L, time.getMillisOfDay());
        // 9:00 is later than 8:59, so compareTo returns 1.
        assertEquals(1, new TimeOfDay(9, 0).compareTo(new TimeOfDay(8, 59)));
    }

    @Test
    public void monthsAreZeroBasedInCalendarUtilsAndOneBasedInDateUtils() {
        assertEquals(29, CalendarUtils.daysInMonth(2024, Calendar.FEBRUARY));
        assertEquals(28, CalendarUtils.daysInMonth(2025, Calendar.FEBRUARY));
        assertEquals(29, DateUtils.daysInMonth(2024, 2));
        assertEquals(31, DateUtils.daysInMonth(2024, 12));
        // month 12 is the next year's January
        assertEquals(31, CalendarUtils.daysInMonth(2024, 12));
        // The month label wraps 12 to January, the same as CalendarUtils does.
        assertEquals("January", DateLabels.monthLabel(12, false));
    }

    @Test
    public void weeksStartOnTheMonthsFirstSunday() {
        // Returns the day of the first Sunday: 1 September 2024, 2 February 2025 and 7 July 2024
        // all fall on Sundays.
        assertEquals(1, CalendarUtils.firstWeekStart(2024, Calendar.SEPTEMBER));
        assertEquals(2, CalendarUtils.firstWeekStart(2025, Calendar.FEBRUARY));
        assertEquals(7, CalendarUtils.firstWeekStart(2024, Calendar.JULY));
    }

    @Test
    public void onlyDaysThatHaveBegunAreAvailable() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        assertTrue(CalendarUtils.isDayAvailable(year, month, today.get(Calendar.DAY_OF_MONTH)));
        // The first of next month has not begun. In December, month + 1 is 12, which is still a
        // future January.
        assertFalse(CalendarUtils.isDayAvailable(year, month + 1, 1));
        // Month 12 of last year is January of this year, which has already begun.
        assertTrue(CalendarUtils.isDayAvailable(year - 1, 12, 1));
    }

    @Test
    public void dayDistancesAreCappedForNoReminder() {
        long today = DateUtils.startOfToday();
        assertEquals(7, DateUtils.daysBetween(today - 7 * DateUtils.DAY, today));
        // A distance that overflows an int is capped at Integer.MAX_VALUE instead of wrapping.
        assertEquals(Integer.MAX_VALUE, DateUtils.daysBetween(System.currentTimeMillis(), Long.MAX_VALUE));
        assertTrue(DateUtils.isSameMonth(today, today + 3600000L));
        // 400 days before today's start always lands in an earlier year.
        assertFalse(DateUtils.isSameYear(DateUtils.getDayStart(today) - 400 * DateUtils.DAY, today));
    }
}
