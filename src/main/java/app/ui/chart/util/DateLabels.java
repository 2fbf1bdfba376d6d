package app.ui.chart.util;

import app.ui.AppUtils;

/**
 * Month and weekday names for the chart's axis.
 */
public class DateLabels {

    /** month: 0 January; 12 is the next year's January. */
    public static String monthLabel(int month, boolean shortName) {
        // The modulo maps months past December back, e.g. 13 becomes 1, February.
        return AppUtils.getMonthName(month % 12, shortName);
    }

    /** day: 0 Sunday. */
    public static String weekdayLabel(int day, boolean shortName) {
        return AppUtils.getDayName(day, shortName);
    }
}
