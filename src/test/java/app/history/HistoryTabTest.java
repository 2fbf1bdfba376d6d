/*
 * Robolectric tests of the history tab. Days are stored through storeDrink, the activity is opened
 * on page 1 of the view pager, and the chart bars, arrow icons, summary texts and weekday icons
 * are compared with values recomputed from the days map. Because that map mirrors every store
 * call, expected bar heights and averages come from the same inputs the app stored. run(ms) lets
 * posted work and animations finish after each step. Further cases cover the year view, a
 * Monday-first locale, a recent install, redraws after a drink on the home tab and a unit change,
 * and a rendered screenshot.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.settings.HealthSettings;
import app.ui.AppUtils;
import app.ui.chart.axis.DateUtils;

import com.valrato.water.reminder.app.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

public class HistoryTabTest extends MainTabsTestBase {
    HistoryFragment history;

    /** What is stored per day: the sum, the goal of its first drink, the drink count. */
    static class Day {
        /**
         * This is the sum of all drinks stored for the day.
         */
        float ml;
        /**
         * Later drinks of the same day leave the target unchanged.
         */
        final float target;
        int drinks;

        Day(float target) {
            this.target = target;
        }

        /**
         * The ratio is capped at 1, so an overfull day counts as 100%. For example, 2400 of 3000
         * gives 0.8.
         */
        float ratio() {
            return Math.min(1f, ml / target);
        }
    }

    /**
     * The map is keyed by local day start and keeps insertion order for the summary loops.
     */
    final Map<Long, Day> days = new LinkedHashMap<>();

    /**
     * Stores the drink in the app and mirrors it in the map, so expected values follow the same
     * inputs.
     */
    void store(long dayStart, float ml, float target) {
        storeDrink(dayStart, ml, target);
        Day day = days.get(dayStart);
        if (day == null) {
            days.put(dayStart, day = new Day(target));
        }
        day.ml += ml;
        day.drinks++;
    }

    /**
     * The day is set to 1 before adding months, so the result is always the first of the target
     * month at day(0)'s time of day.
     */
    static long monthStart(int monthsFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day(0));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthsFromNow);
        return calendar.getTimeInMillis();
    }

    /**
     * Calendar addition keeps local midnight across daylight-saving changes, where adding
     * multiples of DAY would not.
     */
    static long plusDays(long dayStart, int count) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        calendar.add(Calendar.DAY_OF_MONTH, count);
        return calendar.getTimeInMillis();
    }

    /** Days of this month and the one before, each day's percentage taken from its own goal. */
    void storeTwoMonths() {
        // The stored shares are 90% on the 5th of last month, 25% on its last day, then 50%, 80%,
        // 75% and 25% on the recent days. The goal is set to 2000 only afterwards, which shows the
        // stored targets are used.
        store(plusDays(monthStart(-1), 4), 1800, 2000);
        store(plusDays(monthStart(0), -1), 600, 2400);
        store(day(-10), 1000, 2000);
        store(day(-3), 2400, 3000);
        store(day(-1), 1500, 2000);
        store(day(0), 500, 2000);
        HealthSettings.setDrinkTarget(2000);
    }

    void launchHistory() {
        launch();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Gives the page change and the fragment's loads time to finish.
        run(600);
        history = tab(HistoryFragment.class);
    }

    String text(int id) {
        return ((TextView) history.getView().findViewById(id)).getText().toString();
    }

    int iconOf(int id) {
        // The result is the resource id the ImageView's drawable was created from.
        return shadowOf(((ImageView) history.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void click(int id) {
        history.getView().findViewById(id).performClick();
        run(600);
    }

    /**
     * Reads every entry by index, including entry 0 in front of the day slots.
     */
    List<Entry> bars() {
        DataSet set = (DataSet) history.chart.getBarData().getDataSetByIndex(0);
        Entry[] entries = new Entry[set.getEntryCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = set.getEntryForIndex(i);
        }
        return Arrays.asList(entries);
    }

    /** One bar per slot 1..31 from the month's first day on, at the day's share of its goal. */
    void assertMonthShown(int monthsFromNow) {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(monthStart(monthsFromNow));
        assertEquals(app.getString(R.string.format_month, AppUtils.getMonthName(month.get(Calendar.MONTH), false),
                month.get(Calendar.YEAR)), text(R.id.jz));
        List<Entry> bars = bars();
        // There are 32 entries, entry 0 and then slots 1..31. In a month shorter than 31 days, the
        // last slots fall on the following month's first days.
        assertEquals(32, bars.size());
        for (int slot = 1; slot <= 31; slot++) {
            Day day = days.get(plusDays(month.getTimeInMillis(), slot - 1));
            float percent = day == null ? 0 : day.ratio() * 100;
            assertEquals(slot, bars.get(slot).getX(), 0);
            assertEquals("day " + slot, percent, bars.get(slot).y, 0.01f);
            // 80% gets an icon and 75% does not.
            assertEquals("icon on day " + slot, percent >= 80, bars.get(slot).mIcon != null);
        }
    }

    @Test
    public void monthBarsCarryEachDaysShareOfItsGoalAndArrowsStopAtTheData() {
        storeTwoMonths();
        launchHistory();
        assertMonthShown(0);
        assertEquals(R.drawable.em, iconOf(R.id.l4));
        assertEquals(R.drawable.ep, iconOf(R.id.oz));

        // l4 steps back one month and oz forward one, as the assertions after each click show.
        click(R.id.l4);
        assertMonthShown(-1);
        assertEquals(R.drawable.en, iconOf(R.id.l4));
        assertEquals(R.drawable.eo, iconOf(R.id.oz));
        // no drinks before the previous month
        click(R.id.l4);
        assertMonthShown(-1);

        click(R.id.oz);
        assertMonthShown(0);
        // nothing after this month
        click(R.id.oz);
        assertMonthShown(0);
    }

    @Test
    public void yearViewHasTwelveMonthBars() {
        storeTwoMonths();
        launchHistory();
        // uc switches to the year view, which has 13 entries: entry 0 and months 1..12.
        click(R.id.uc);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year), text(R.id.jz));
        List<Entry> bars = bars();
        assertEquals(13, bars.size());
        for (int month = 1; month <= 12; month++) {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            int length = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            float sum = 0;
            for (int i = 0; i < length; i++) {
                Day day = days.get(plusDays(first.getTimeInMillis(), i));
                sum += day == null ? 0 : day.ratio();
            }
            assertEquals(month, bars.get(month).getX(), 0);
            // A month bar is the mean of the daily ratios over all its days, with days without
            // drinks counting 0. For example, one day at 0.9 alone in a 31-day month gives about
            // 2.9%.
            assertEquals("month " + month, Math.min(1f, sum / length) * 100, bars.get(month).y, 0.01f);
        }

        // back to the month view, on this month as it holds the latest drinks
        click(R.id.lu);
        assertMonthShown(0);
    }

    @Test
    public void summaryTextsAndWeekdayIconsFollowTheStoredDays() {
        // An install 60 days back keeps the weekly and 30-day averages from being shortened.
        installedAt(day(-60));
        storeTwoMonths();
        launchHistory();

        float weekMl = 0;
        float monthMl = 0;
        float weekRatios = 0;
        int weekDrinks = 0;
        for (Map.Entry<Long, Day> entry : days.entrySet()) {
            long start = entry.getKey();
            // The week window runs from seven days back up to yesterday, and today is left out.
            // The month window is the 30 days before today.
            if (start >= day(-7) && start < day(0)) {
                // Each day's volume is rounded before it is summed.
                weekMl += Math.round(entry.getValue().ml);
                weekRatios += entry.getValue().ratio();
                weekDrinks += entry.getValue().drinks;
            }
            if (start >= day(-30) && start < day(0)) {
                monthMl += Math.round(entry.getValue().ml);
            }
        }
        String perDay = " / " + app.getString(R.string.st_day);
        // The days in the week window are day(-3) with 2400 ml and day(-1) with 1500 ml, 3900 / 7
        // ≈ 557 ml per day.
        assertEquals(Math.round(weekMl / 7) + " ml" + perDay, text(R.id.tr));
        assertEquals(Math.round(monthMl / 30) + " ml" + perDay, text(R.id.lz));
        // (0.8 + 0.75) × 100 / 7 ≈ 22.1, shown as 22%.
        assertEquals(Math.round(weekRatios * 100 / 7) + "%", text(R.id.bb));
        // The average count is rounded up, so 2 drinks over 7 days (0.29) shows as 1.
        assertEquals((int) Math.ceil(weekDrinks / 7f) + " " + app.getString(R.string.times_day) + perDay, text(R.id.gg));
        assertEquals(app.getString(R.string.ht), text(R.id.co));

        // Yesterday reached 75%, so the expected message is one from the below-80% set. Any one of
        // its three texts is accepted.
        int percent = Math.round(days.get(day(-1)).ratio() * 100);
        String reached = app.getString(R.string.the_amount) + " " + percent + "%. ";
        List<String> messages = percent >= 80
                ? Arrays.asList(reached + app.getString(R.string.goal_achieved), reached + app.getString(R.string.proud_of_you), reached + app.getString(R.string.excellent))
                : Arrays.asList(reached + app.getString(R.string.keep_up), reached + app.getString(R.string.good_job), app.getString(R.string.i1));
        assertTrue(text(R.id.sh), messages.contains(text(R.id.sh)));

        assertWeekdayIcons(day(-60));
    }

    /** Days before today in this week show whether more than 60% of the goal was drunk. */
    void assertWeekdayIcons(long installed) {
        int[] icons = {R.id.bj, R.id.bk, R.id.bl, R.id.bm, R.id.bn, R.id.bo, R.id.bp};
        // DAY_OF_WEEK − 1 gives 0 for Sunday, so the seven icon views run from Sunday to Saturday.
        int todayIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        long weekStart = day(-todayIndex);
        // in the week of the install, the days before it stay blank
        long firstMarked = installed >= weekStart ? DateUtils.getDayStart(installed) : weekStart;
        for (int i = 0; i < 7; i++) {
            long start = day(i - todayIndex);
            Day day = days.get(start);
            // A day gets the blank icon if it falls before the install or is today or later.
            // Otherwise it is marked done only when its share is above 60%, so 0.6 exactly counts
            // as not done.
            int expected = start < firstMarked || i >= todayIndex ? R.drawable.e6
                    : day != null && day.ratio() > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day;
            assertEquals("weekday " + i, expected, iconOf(icons[i]));
        }
    }

    @Test
    public void sundayCountsInTheWeekWhereWeeksStartOnMonday() {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            // The Unicode extension asks for Monday as the first day of the week.
            Locale.setDefault(Locale.forLanguageTag("en-US-u-fw-mon"));
            // a zone where today is not Sunday, so this week's Sunday lies before today
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            // GMT−14 is 26 hours ahead of GMT+12, so if today is Sunday in one zone, it is a
            // different weekday in the other.
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            }
            installedAt(day(-60));
            // 1 − DAY_OF_WEEK steps back to this week's Sunday; on a Wednesday (4), that is
            // day(-3). A full goal there must turn the first icon to done.
            store(day(1 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK)), 2000, 2000);
            launchHistory();
            assertEquals(R.drawable.ic_completed_day, iconOf(R.id.bj));
            assertWeekdayIcons(day(-60));
        } finally {
            // The process-wide defaults are restored even when an assertion fails, so later tests
            // see the original locale and zone.
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aRecentInstallShortensTheAverages() {
        // With an install today, the stored day counts over zero days, and every average shows 0.
        store(day(-1), 1500, 2000);
        installedAt(day(0));
        launchHistory();
        String perDay = " / " + app.getString(R.string.st_day);
        assertEquals("0 ml" + perDay, text(R.id.tr));
        assertEquals("0 ml" + perDay, text(R.id.lz));
        assertEquals("0 %", text(R.id.bb));
        assertEquals("0 " + app.getString(R.string.times_day) + perDay, text(R.id.gg));

        // The first activity is torn down so the relaunch reads the new install time.
        controller.pause().stop().destroy();
        // With an install two days ago, the averages cover 2 days: 1500 / 2 = 750 ml, 0.75 / 2 =
        // 37.5% shown as 38, and one drink over two days rounds up to 1.
        installedAt(day(-2));
        launchHistory();
        assertEquals("750 ml" + perDay, text(R.id.tr));
        assertEquals("750 ml" + perDay, text(R.id.lz));
        assertEquals("38%", text(R.id.bb));
        assertEquals("1 " + app.getString(R.string.times_day) + perDay, text(R.id.gg));
        assertWeekdayIcons(day(-2));
    }

    @Test
    public void aDrinkOnHomeAndAUnitChangeRedrawTheHistory() {
        store(day(-1), 1500, 2000);
        launchHistory();
        // Today's bar sits at the slot equal to the day of the month, and it starts empty.
        assertEquals(0, bars().get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).y, 0);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        run(600);
        HomeFragment home = tab(HomeFragment.class);
        View cup = home.getView().findViewById(R.id.ah);
        long down = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later make a tap on the cup view.
        cup.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cup.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        run(2500);
        // The drink logged on the home tab shows on the history chart without a relaunch.
        assertEquals(10, bars().get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).y, 0.01f);

        // Writing the preference directly, with no relaunch, must be enough to switch the history
        // texts to fl oz.
        HealthSettings.getPrefs().edit().putInt("PREF_CAPACITY", 100).commit();
        run(600);
        String perDay = " / " + app.getString(R.string.st_day);
        // 1500 ml is 51 fl oz
        assertEquals("7 fl oz" + perDay, text(R.id.tr));
        // 51 / 30 = 1.7, shown as 2.
        assertEquals("2 fl oz" + perDay, text(R.id.lz));
        assertEquals("7/68fl oz", ((TextView) home.getView().findViewById(R.id.gl)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h900dp")
    public void screenshotShowsTheBars() throws Exception {
        storeTwoMonths();
        launchHistory();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot is written as a PNG under target so it can be looked at after the run.
        try (FileOutputStream out = new FileOutputStream("target/history_tab.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        int[] at = new int[2];
        history.chart.getLocationInWindow(at);
        int barColour = app.getResources().getColor(R.color.bar_chart);
        int barPixels = 0;
        for (int x = at[0]; x < at[0] + history.chart.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + history.chart.getHeight(); y++) {
                // Only exact matches with the bar colour are counted, so blended edge pixels are
                // left out.
                if (bitmap.getPixel(x, y) == barColour) {
                    barPixels++;
                }
            }
        }
        // today's bar alone (25% of the goal) is some hundred pixels
        assertTrue("bar pixels: " + barPixels, barPixels > 200);
    }
}
