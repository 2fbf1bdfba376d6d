package app.ui.chart.axis;

import java.util.Calendar;

/**
 * Month arithmetic for the history chart; months are Calendar.MONTH values (0 January), and a
 * month past December rolls into the next year.
 */
public class CalendarUtils {

    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the calendar holds local midnight; for
        // isDayAvailable this makes today count as begun.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The day of the month, 1..7, of the month's first Sunday, where the chart's weeks start. */
    public static int firstWeekStart(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // E.g. the 1st on a Wednesday (DAY_OF_WEEK 4): (1 - 4 + 7) % 7 + 1 = 4. If the 1st is a
        // Sunday, this gives 1. The + 7 keeps the remainder non-negative.
        return (Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7 + 1;
    }

    /** Whether the day has begun, so it can hold records. */
    public static boolean isDayAvailable(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis() <= DateUtils.startOfToday();
    }
}
