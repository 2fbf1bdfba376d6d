/*
 * Converts epoch milliseconds into local calendar days through Calendar in the default time zone.
 * getDayStart truncates a time to local midnight, and the same-day, today and start-of-today
 * checks all compare those midnights. Times of day are plain millisecond offsets from midnight,
 * built by timeToMillis and formatted under the device's 12- or 24-hour setting. daysInMonth here
 * takes 1-based months and passes them on to CalendarUtils, which counts months from 0.
 */
package app.ui.chart.axis;

import android.text.format.DateFormat;

import com.valrato.water.reminder.app.WaterApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day boundaries, times of day (milliseconds after midnight) and their display.
 */
public class DateUtils {
    /**
     * This is a fixed 24 hours, while a local day around a daylight-saving change lasts 23 or 25;
     * daysBetween's rounding absorbs that hour.
     */
    public static final long DAY = 86400000L;

    public static long startOfToday() {
        return getDayStart(System.currentTimeMillis());
    }

    /** Local midnight of the day holding time. */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long timeToMillis(int hour, int minute) {
        // The long factors keep the arithmetic in long. For example, 7:00 gives 25,200,000 and
        // 22:00 gives 79,200,000.
        return hour * 3600000L + minute * 60000L;
    }

    public static String formatTime(long time) {
        return formatTime(time, Locale.getDefault());
    }

    /** "HH:mm", or "h:mm a" where the device uses the 12-hour clock. */
    public static String formatTime(long time, Locale locale) {
        // A new SimpleDateFormat is built on each call, so the current clock setting is picked up
        // every time.
        String pattern = DateFormat.is24HourFormat(WaterApp.appContext) ? "HH:mm" : "h:mm a";
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
    }

    public static boolean isSameDay(long first, long second) {
        return getDayStart(first) == getDayStart(second);
    }

    public static boolean isSameMonth(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // The year is checked as well, because the month field alone would match the same month of
        // a different year.
        return isSameYear(first, second) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    public static boolean isSameYear(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    /** Whole days from one time to a later one, rounded; capped at Integer.MAX_VALUE. */
    public static int daysBetween(long from, long to) {
        // Over a 23-hour day, 23/24 ≈ 0.96 rounds to 1. The cap applies only upward, so when to
        // precedes from the result is negative.
        return (int) Math.min(Integer.MAX_VALUE, Math.round((to - (double) from) / DAY));
    }

    /** month: 1 January .. 12 December. */
    public static int daysInMonth(int year, int month) {
        // For example, month 2 becomes Calendar month 1, February.
        return CalendarUtils.daysInMonth(year, month - 1);
    }
}
