/*
 * Shows the user's drinking history: a bar chart of daily goal ratios for a month or monthly
 * averages for a year, a Sunday-first row of icons for the current week, weekly and monthly
 * average intake, a drinks-per-day line and a message based on yesterday's result. loadRecords
 * hands a DailyRecordsLoader to the data manager's worker handler, and RecordsRefreshCallback then
 * replaces the shared records list, recomputes earliestDate and latestDate, and redraws the
 * header, chart, icons and summary texts in that order. The arrows and the month button move
 * selectedDate within those bounds and redraw only the header and chart, with xAxis.mLabelCount
 * serving as the month/year mode flag. The preference listener, the time-tick receiver and
 * RecordsReloadListener are registered in onCreateView and removed in onDestroyView; a refresh key
 * or the first clock tick of a new day reloads the records.
 */
package app.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.mpchart.HistoryBarChart;

import app.drink.data.DailyRecord;
import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.DailyRecordsLoader;
import app.settings.HealthSettings;
import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.chart.axis.DateUtils;
import app.ui.chart.axis.ScaleAxisRenderer;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Keeps its view references, chart state and loaded records in public fields, and the nested
 * listener and callback classes reach them through the static accessors at the bottom. It listens
 * to shared preferences so that unit, capacity and refresh-key changes reach
 * onSharedPreferenceChanged.
 */
public class HistoryFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set in onAttach from the host context; most string lookups and resource reads in this class
     * go through it, so it must be set before onCreateView runs.
     */
    public MainActivity activity;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public TextView percentText;
    public ScrollView scrollView;
    public ImageView sundayImage;
    public TextView sundayLabel;
    public ImageView mondayImage;
    public TextView mondayLabel;
    public ImageView tuesdayImage;
    public TextView tuesdayLabel;
    public ImageView wednesdayImage;
    public TextView wednesdayLabel;
    public ImageView thursdayImage;
    public TextView thursdayLabel;
    public ImageView fridayImage;
    public TextView fridayLabel;
    public ImageView saturdayImage;
    public TextView saturdayLabel;
    public ImageView giftImage;
    /**
     * The month or year the chart shows; it starts at midnight today in onCreateView and is moved
     * by the arrows and the month button.
     */
    public Calendar selectedDate;
    /**
     * Upper navigation bound: the newest record's date, but never earlier than the start of today,
     * and the start of today when there are no records. Each load assigns a new Calendar.
     */
    public Calendar latestDate;
    /**
     * Lower navigation bound: the oldest record's date, or the start of today when there are no
     * records. Each load assigns a new Calendar.
     */
    public Calendar earliestDate;
    public TextView messageText;
    public TextView totalText;
    public TextView monthText;
    public TextView weekText;
    public ImageView prevArrow;
    public ImageView nextArrow;
    public Button monthButton;
    public Button yearButton;
    public HistoryBarChart chart;
    public XAxis xAxis;
    public TextView titleText;
    /**
     * ScrollTouchListener clears this on a move event while the scroll view is at its lowest
     * position.
     */
    public boolean scrolledToBottom;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; it is passed to the data manager with each load request.
     */
    public Handler handler = new Handler();
    /**
     * The loaded daily records, replaced wholesale (clear, then addAll) by each records callback
     * and read by the chart, icons and summary. Bounds are found by scanning, so their order is
     * not relied on.
     */
    public final List<DailyRecord> records = new ArrayList<>();
    /**
     * The package's first install time, or the epoch when the lookup fails. It caps the day counts
     * used as divisors, so a recent install averages over fewer than 7 or 30 days.
     */
    public Calendar installDate;
    public TextView timesText;
    /**
     * Holds the registered listener so that onDestroyView can remove the same object.
     */
    public DrinkDataManager.DrinkChangeListener dataListener;
    /**
     * Time of the last view creation or day-change reload; TimeTickReceiver reloads only once this
     * no longer falls on today.
     */
    public long lastUpdateTime;
    /**
     * One receiver per fragment, registered in onCreateView and unregistered in onDestroyView.
     */
    public BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    /**
     * Receives the drinks for the range requested by loadTimesText and writes the average number
     * of drinks per day, rounded up, into timesText.
     */
    static class TimesLoadCallback implements DrinkDataManager.DrinkListCallback {
        public final HistoryFragment fragment;

        public TimesLoadCallback(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onDrinksLoaded(List<DrinkRecord> list) {
            // count is a float so that count / days below is float division; with ints, 17 / 7
            // would truncate to 2 before the ceiling.
            float count = list.size();
            // Recomputes the divisor loadTimesText used, min(days since install, 7). loadTimesText
            // makes no query when that is zero, so this path does not divide by zero.
            int days = DateUtils.daysBetween(HistoryFragment.getInstallDate(this.fragment).getTimeInMillis(), DateUtils.startOfToday()) < 7
                    ? DateUtils.daysBetween(HistoryFragment.getInstallDate(this.fragment).getTimeInMillis(), DateUtils.startOfToday()) : 7;
            // Example: 17 drinks over 7 days gives 2.43, rounded up to 3, followed by the
            // times_day and st_day strings.
            HistoryFragment.getTimesText(this.fragment).setText((int) Math.ceil(count / days) + " "
                    + HistoryFragment.getActivity(this.fragment).getString(R.string.times_day) + " / "
                    + HistoryFragment.getActivity(this.fragment).getString(R.string.st_day));
        }
    }

    /**
     * Sets the icons for the days of the current week before today from each day's capped goal
     * ratio in records. Today and later days are reset to R.drawable.e6 and stay that way.
     */
    public final void updateDayIcons() {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(DateUtils.startOfToday());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The loop below stops at dayOfWeek
        // - 2, which is yesterday's index.
        int dayOfWeek = today.get(Calendar.DAY_OF_WEEK);
        // Weeks start on Sunday on every calendar here, so the WEEK_OF_YEAR comparisons below
        // match the Sunday-first icon row.
        today.setFirstDayOfWeek(1);
        // A day in the loop range with no record this week keeps ratio 0 and so gets
        // ic_incompleted_day.
        float[] ratios = new float[7];
        int day = 0;
        for (int i = 0; i < 7; i++) {
            ratios[i] = 0.0f;
        }
        Calendar recordDay = Calendar.getInstance();
        recordDay.setFirstDayOfWeek(1);
        for (int i = 0; i < this.records.size(); i++) {
            recordDay.setTimeInMillis(this.records.get(i).date);
            // Only records of the current week (same WEEK_OF_YEAR, less than 7 days back) are kept.
            // Each ratio is stored at the record's Sunday-based weekday index and capped at 1.
            if (today.get(Calendar.WEEK_OF_YEAR) == recordDay.get(Calendar.WEEK_OF_YEAR) && DateUtils.daysBetween(recordDay.getTimeInMillis(), today.getTimeInMillis()) < 7) {
                // A 0/0 ratio is NaN, which fails the >= 1 cap and then the > 0.6 test, so that
                // day shows as incompleted. A positive volume over a zero target is Infinity and
                // is capped to 1.
                float ratio = this.records.get(i).totalVolume / this.records.get(i).targetVolume;
                int index = recordDay.get(Calendar.DAY_OF_WEEK) - 1;
                if (ratio >= 1.0f) {
                    ratio = 1.0f;
                }
                ratios[index] = ratio;
            }
        }
        // Every icon is reset first, so today and later days, and days skipped before the install
        // day, end up as R.drawable.e6.
        this.sundayImage.setImageResource(R.drawable.e6);
        this.mondayImage.setImageResource(R.drawable.e6);
        this.tuesdayImage.setImageResource(R.drawable.e6);
        this.wednesdayImage.setImageResource(R.drawable.e6);
        this.thursdayImage.setImageResource(R.drawable.e6);
        this.fridayImage.setImageResource(R.drawable.e6);
        this.saturdayImage.setImageResource(R.drawable.e6);
        // in the week of installation, days before the install day stay blank
        this.installDate.setFirstDayOfWeek(1);
        if (this.installDate.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR) && DateUtils.daysBetween(this.installDate.getTimeInMillis(), today.getTimeInMillis()) < 7) {
            day = this.installDate.get(Calendar.DAY_OF_WEEK) - 1;
        }
        // Example: today is Wednesday (DAY_OF_WEEK 4) and the app was installed on this week's
        // Monday, so day starts at 1 and only Monday and Tuesday get a completed or incompleted
        // icon.
        while (day < dayOfWeek - 1) {
            switch (day) {
                case 0:
                    // The threshold is strict: 1500 against a 2000 target gives 0.75 and
                    // ic_completed_day, while exactly 0.6 gives ic_incompleted_day.
                    this.sundayImage.setImageResource(ratios[day] > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day);
                    break;
                case 1:
                    this.mondayImage.setImageResource(ratios[day] > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day);
                    break;
                case 2:
                    this.tuesdayImage.setImageResource(ratios[day] > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day);
                    break;
                case 3:
                    this.wednesdayImage.setImageResource(ratios[day] > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day);
                    break;
                case 4:
                    this.thursdayImage.setImageResource(ratios[day] > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day);
                    break;
                case 5:
                    this.fridayImage.setImageResource(ratios[day] > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day);
                    break;
                case 6:
                    this.saturdayImage.setImageResource(ratios[day] > 0.6f ? R.drawable.ic_completed_day : R.drawable.ic_incompleted_day);
                    break;
            }
            day++;
        }
    }

    /**
     * Refreshes the weekly and monthly summary, then requests the drinks of the last min(days
     * since install, 7) whole days. The count is turned into a per-day figure later by
     * TimesLoadCallback, with the fragment's handler passed along.
     */
    public static void loadTimesText(HistoryFragment historyFragment) {
        historyFragment.updateSummary();
        int days = DateUtils.daysBetween(historyFragment.installDate.getTimeInMillis(), DateUtils.startOfToday());
        int dayCount = 7;
        if (days < 7) {
            dayCount = DateUtils.daysBetween(historyFragment.installDate.getTimeInMillis(), DateUtils.startOfToday());
        }
        // On the install day the divisor would be zero, so a fixed 0 is written and no query is
        // made.
        if (dayCount == 0) {
            historyFragment.timesText.setText(String.format("%s %s / %s", "0", historyFragment.activity.getString(R.string.times_day), historyFragment.activity.getString(R.string.st_day)));
            return;
        }
        // The range ends at the start of today, so today's drinks are excluded. With dayCount 3,
        // it spans the three previous days.
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.setTimeInMillis(DateUtils.startOfToday());
        rangeStart.add(Calendar.DATE, -dayCount);
        DrinkDataManager.getInstance().loadDrinksInRange(rangeStart.getTimeInMillis(), DateUtils.startOfToday(), new TimesLoadCallback(historyFragment), historyFragment.handler);
    }

    /**
     * Only posts a DailyRecordsLoader to the data manager's worker handler and returns at once.
     * The records list and the views are updated later in RecordsRefreshCallback, which first
     * checks that the fragment is still added.
     */
    public final void loadRecords() {
        DrinkDataManager dataManager = DrinkDataManager.getInstance();
        RecordsRefreshCallback callback = new RecordsRefreshCallback(this);
        Handler handler = this.handler;
        dataManager.workerHandler.post(new DailyRecordsLoader(dataManager, handler, callback));
    }

    /**
     * Recomputes the weekly and monthly average intake and the weekly goal percentage from
     * records, counting only days before today, and also sets messageText.
     */
    public final void updateSummary() {
        float[] ratios = new float[7];
        for (int i = 0; i < 7; i++) {
            ratios[i] = 0.0f;
        }
        Calendar weekStart = Calendar.getInstance();
        weekStart.setTimeInMillis(DateUtils.startOfToday());
        // The week window is [start of today - 7 days, start of today); the month window is the
        // same with 30 days. Today falls outside both.
        weekStart.add(Calendar.DATE, -7);
        Calendar monthStart = Calendar.getInstance();
        monthStart.setTimeInMillis(DateUtils.startOfToday());
        monthStart.add(Calendar.DATE, -30);
        Calendar recordDay = Calendar.getInstance();
        float weekTotal = 0.0f;
        int index = 0;
        float monthTotal = 0.0f;
        for (int i = 0; i < this.records.size(); i++) {
            recordDay.setTimeInMillis(this.records.get(i).date);
            if (recordDay.getTimeInMillis() >= weekStart.getTimeInMillis() && recordDay.getTimeInMillis() < DateUtils.startOfToday()) {
                float totalVolume = this.records.get(i).totalVolume;
                float targetVolume = this.records.get(i).targetVolume;
                // Each record is converted to the display unit and rounded before summing, so the
                // averages follow the PREF_UNIT setting that also triggers this method.
                weekTotal += Math.round(HealthSettings.toUnitValue(totalVolume));
                // ratios is filled in record order, not by weekday. If more than seven records
                // fall in the week window, each extra one overwrites slot 6.
                if (index > 6) {
                    index = 6;
                }
                float ratio = totalVolume / targetVolume;
                // Written as !(ratio < 1) so that NaN from a 0/0 record also becomes 1, as values
                // above 1 do.
                if (!(ratio < 1.0f)) {
                    ratio = 1.0f;
                }
                ratios[index] = ratio;
                index++;
            }
            if (recordDay.getTimeInMillis() >= monthStart.getTimeInMillis() && recordDay.getTimeInMillis() < DateUtils.startOfToday()) {
                monthTotal += Math.round(HealthSettings.toUnitValue(this.records.get(i).totalVolume));
            }
        }
        // Both divisors are capped by the days since install: an install 4 days ago gives weekDays
        // 4 and monthDays 4, and an install 45 days ago gives 7 and 30.
        int weekDays = DateUtils.daysBetween(this.installDate.getTimeInMillis(), DateUtils.startOfToday()) >= 7 ? 7 : DateUtils.daysBetween(this.installDate.getTimeInMillis(), DateUtils.startOfToday());
        int monthDays = 30;
        if (DateUtils.daysBetween(this.installDate.getTimeInMillis(), DateUtils.startOfToday()) < 30) {
            monthDays = DateUtils.daysBetween(this.installDate.getTimeInMillis(), DateUtils.startOfToday());
        }
        // monthDays is zero exactly when weekDays is, so this single check guards all three
        // divisions below.
        if (weekDays == 0) {
            this.weekText.setText(String.format("%s %s / %s", "0", HealthSettings.getCapacityLabel(), this.activity.getString(R.string.st_day)));
            this.monthText.setText(String.format("%s %s / %s", "0", HealthSettings.getCapacityLabel(), this.activity.getString(R.string.st_day)));
            this.percentText.setText("0 %");
        } else {
            // Example: a week total of 14000 over 7 days shows 2000, followed by the capacity
            // label and st_day.
            this.weekText.setText(Math.round(weekTotal / weekDays) + " " + HealthSettings.getCapacityLabel() + " / " + this.activity.getString(R.string.st_day));
            this.monthText.setText(Math.round(monthTotal / ((float) monthDays)) + " " + HealthSettings.getCapacityLabel() + " / " + this.activity.getString(R.string.st_day));
            float ratioSum = 0.0f;
            for (int i = 0; i < 7; i++) {
                ratioSum += ratios[i];
            }
            // The percent averages the capped daily ratios over weekDays: ratios 1, 1, 1, 1, 1,
            // 0.5 and 0.5 sum to 6, and 600 / 7 rounds to 86, which is formatted through
            // R.string.af.
            this.percentText.setText(this.activity.getString(R.string.af, new Object[]{Integer.valueOf(Math.round((ratioSum * 100.0f) / weekDays))}));
        }
        this.messageText.setText(this.activity.getString(R.string.ht));
    }

    /**
     * Replaces records, recomputes the date bounds and redraws only the header and chart. It has
     * none of the isAdded check, message, icons or summary that RecordsRefreshCallback adds.
     */
    class RecordsLoadCallback implements DrinkDataManager.DailyRecordCallback {
        public final HistoryFragment fragment;

        public RecordsLoadCallback(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onRecordsLoaded(List<DailyRecord> list) {
            HistoryFragment.getRecords(this.fragment).clear();
            HistoryFragment.getRecords(this.fragment).addAll(list);
            HistoryFragment.setEarliestDate(this.fragment, Calendar.getInstance());
            HistoryFragment.setLatestDate(this.fragment, Calendar.getInstance());
            Calendar latestCalendar;
            long latestTime;
            // An empty list puts both bounds at the start of today, so neither arrow can leave the
            // current month or year.
            if (HistoryFragment.getRecords(this.fragment).size() == 0) {
                HistoryFragment.getEarliestDate(this.fragment).setTimeInMillis(DateUtils.startOfToday());
                latestCalendar = HistoryFragment.getLatestDate(this.fragment);
                latestTime = DateUtils.startOfToday();
            } else {
                DailyRecord earliestRecord = HistoryFragment.getRecords(this.fragment).get(0);
                DailyRecord latestRecord = HistoryFragment.getRecords(this.fragment).get(0);
                // A single pass finds both the oldest and the newest record date.
                for (int i = 1; i < HistoryFragment.getRecords(this.fragment).size(); i++) {
                    DailyRecord record = HistoryFragment.getRecords(this.fragment).get(i);
                    if (earliestRecord.date >= record.date) {
                        earliestRecord = record;
                    }
                    if (latestRecord.date <= record.date) {
                        latestRecord = record;
                    }
                }
                HistoryFragment.getEarliestDate(this.fragment).setTimeInMillis(earliestRecord.date);
                latestCalendar = HistoryFragment.getLatestDate(this.fragment);
                long today = DateUtils.startOfToday();
                latestTime = latestRecord.date;
                // Keeping latestDate no earlier than today lets the next arrow always reach the
                // current month, even when the newest record is older.
                if (today > latestTime) {
                    latestTime = DateUtils.startOfToday();
                }
            }
            latestCalendar.setTimeInMillis(latestTime);
            // The bounds are set before the header because updateHeader picks the arrow icons by
            // comparing selectedDate with them.
            HistoryFragment.updateHeader(this.fragment);
            HistoryFragment.updateChart(this.fragment);
        }
    }

    /**
     * This is the full refresh after a reload. It updates the records, the date bounds,
     * yesterday's message, the header, the chart, the weekday icons and the summary texts. It does
     * nothing unless the activity is set and isAdded() is true.
     */
    class RecordsRefreshCallback implements DrinkDataManager.DailyRecordCallback {
        public final HistoryFragment fragment;

        public RecordsRefreshCallback(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onRecordsLoaded(List<DailyRecord> list) {
            // loadRecords creates this inner class from the fragment and also passes the fragment,
            // so HistoryFragment.this and this.fragment are the same object. The check drops
            // results that arrive after isAdded() turns false.
            if (HistoryFragment.getActivity(HistoryFragment.this) != null && HistoryFragment.this.isAdded()) {
                HistoryFragment.getRecords(this.fragment).clear();
                HistoryFragment.getRecords(this.fragment).addAll(list);
                HistoryFragment.setEarliestDate(this.fragment, Calendar.getInstance());
                HistoryFragment.setLatestDate(this.fragment, Calendar.getInstance());
                int size = HistoryFragment.getRecords(this.fragment).size();
                Calendar latestCalendar;
                long latestTime;
                if (size == 0) {
                    HistoryFragment.getEarliestDate(this.fragment).setTimeInMillis(DateUtils.startOfToday());
                    latestCalendar = HistoryFragment.getLatestDate(this.fragment);
                    latestTime = DateUtils.startOfToday();
                } else {
                    // The same min/max scan and today clamp as in RecordsLoadCallback.
                    DailyRecord latestRecord = HistoryFragment.getRecords(this.fragment).get(0);
                    DailyRecord earliestRecord = HistoryFragment.getRecords(this.fragment).get(0);
                    for (int i = 1; i < HistoryFragment.getRecords(this.fragment).size(); i++) {
                        DailyRecord record = HistoryFragment.getRecords(this.fragment).get(i);
                        if (earliestRecord.date >= record.date) {
                            earliestRecord = record;
                        }
                        if (latestRecord.date <= record.date) {
                            latestRecord = record;
                        }
                    }
                    HistoryFragment.getEarliestDate(this.fragment).setTimeInMillis(earliestRecord.date);
                    latestCalendar = HistoryFragment.getLatestDate(this.fragment);
                    long today = DateUtils.startOfToday();
                    latestTime = latestRecord.date;
                    if (today > latestTime) {
                        latestTime = DateUtils.startOfToday();
                    }
                }
                latestCalendar.setTimeInMillis(latestTime);
                HistoryFragment target = this.fragment;
                // yesterday is the current time minus one day, not a midnight value. isSameDay
                // matches it against each record, and if several records match, the last one in
                // the list wins.
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DATE, -1);
                float ratio = 0.0f;
                for (int i = 0; i < HistoryFragment.getRecords(target).size(); i++) {
                    if (DateUtils.isSameDay(yesterday.getTimeInMillis(), HistoryFragment.getRecords(target).get(i).date)) {
                        // This cap uses >=, so NaN from a 0/0 record stays NaN, fails every >= 0.6
                        // test and falls into the hint branch.
                        ratio = HistoryFragment.getRecords(target).get(i).totalVolume / HistoryFragment.getRecords(target).get(i).targetVolume;
                        if (ratio >= 1.0f) {
                            ratio = 1.0f;
                        }
                    }
                }
                // pick a random message matching how well yesterday's goal was met
                Random random = new Random();
                MainActivity owner = HistoryFragment.getActivity(HistoryFragment.this);
                String message;
                // There are three bands: below 0.6, a plain hint string; from 0.6 up to 0.8, a
                // percentage with encouragement or R.string.i1 alone; at 0.8 or more, a percentage
                // with praise. Each band picks one of three texts with nextInt(3).
                if (ratio >= 0.6f) {
                    if (ratio >= 0.6f && ratio < 0.8f) {
                        // Example: ratio 0.72 gives percent 72.0, shown as the_amount, then 72%,
                        // then keep_up for choice 0 or good_job for choice 1.
                        float percent = ratio * 100.0f;
                        int choice = random.nextInt(3);
                        if (choice != 0) {
                            if (choice != 1) {
                                message = owner.getString(R.string.i1);
                            } else {
                                message = owner.getString(R.string.the_amount) + " " + Math.round(percent) + "%. "
                                        + owner.getString(R.string.good_job);
                            }
                        } else {
                            message = owner.getString(R.string.the_amount) + " " + Math.round(percent) + "%. "
                                    + owner.getString(R.string.keep_up);
                        }
                    } else {
                        float percent = ratio * 100.0f;
                        int choice = random.nextInt(3);
                        int praise;
                        if (choice != 0) {
                            if (choice != 1) {
                                praise = R.string.excellent;
                            } else {
                                praise = R.string.proud_of_you;
                            }
                        } else {
                            praise = R.string.goal_achieved;
                        }
                        // Because of the cap above, the percent shown in this band is between 80
                        // and 100.
                        message = owner.getString(R.string.the_amount) + " " + Math.round(percent) + "%. "
                                + owner.getString(praise);
                    }
                } else {
                    int choice = random.nextInt(3);
                    int hint;
                    if (choice != 0) {
                        if (choice != 1) {
                            hint = R.string.hy;
                        } else {
                            hint = R.string.hx;
                        }
                    } else {
                        hint = R.string.hw;
                    }
                    message = owner.getString(hint);
                }
                // The message goes to totalText; messageText is set separately by updateSummary.
                HistoryFragment.getTotalText(target).setText(message);
                // Order matters here: the header and chart need the new bounds, updateDayIcons
                // needs the new records, and loadTimesText runs updateSummary before its
                // asynchronous drink query.
                HistoryFragment.updateHeader(this.fragment);
                HistoryFragment.updateChart(this.fragment);
                this.fragment.updateDayIcons();
                HistoryFragment.loadTimesText(this.fragment);
            }
        }
    }

    /**
     * Writes the month or year title and picks the arrow icons. It reads selectedDate,
     * earliestDate and latestDate, so the bounds must already be set.
     */
    public static void updateHeader(HistoryFragment historyFragment) {
        int month = historyFragment.selectedDate.get(Calendar.MONTH);
        int year = historyFragment.selectedDate.get(Calendar.YEAR);
        // xAxis.mLabelCount equal to 5 selects the month view throughout this class. The month button sets
        // it back to 5.
        historyFragment.titleText.setText(historyFragment.xAxis.mLabelCount == 5
                ? historyFragment.activity.getString(R.string.format_month, new Object[]{AppUtils.getMonthName(month, false), Integer.valueOf(year)})
                : historyFragment.activity.getString(R.string.format_year, new Object[]{Integer.valueOf(year)}));
        int labelCount = historyFragment.xAxis.mLabelCount;
        // R.drawable.en and R.drawable.ep are shown when selectedDate already shares the earliest
        // or latest month (or year, in year view), which is exactly where the arrow listeners
        // return without moving; otherwise em and eo are shown.
        int nextDisabledIcon = R.drawable.ep;
        int prevDisabledIcon = R.drawable.en;
        if (labelCount == 5) {
            historyFragment.prevArrow.setImageResource(!DateUtils.isSameMonth(historyFragment.earliestDate.getTimeInMillis(), historyFragment.selectedDate.getTimeInMillis())
                    ? R.drawable.em : prevDisabledIcon);
            historyFragment.nextArrow.setImageResource(!DateUtils.isSameMonth(historyFragment.latestDate.getTimeInMillis(), historyFragment.selectedDate.getTimeInMillis())
                    ? R.drawable.eo : nextDisabledIcon);
            return;
        }
        historyFragment.prevArrow.setImageResource(!DateUtils.isSameYear(historyFragment.earliestDate.getTimeInMillis(), historyFragment.selectedDate.getTimeInMillis())
                ? R.drawable.em : prevDisabledIcon);
        historyFragment.nextArrow.setImageResource(!DateUtils.isSameYear(historyFragment.latestDate.getTimeInMillis(), historyFragment.selectedDate.getTimeInMillis())
                ? R.drawable.eo : nextDisabledIcon);
    }

    /**
     * Redraws the chart for the period around selectedDate. When xAxis.mLabelCount is 5 it draws one bar per
     * day of the selected month; otherwise it draws one bar per month of the selected year. Each
     * bar is the goal ratio as a percent, capped at 100.
     */
    public static void updateChart(HistoryFragment historyFragment) {
        if (historyFragment.xAxis.mLabelCount == 5) {
            // monthStart is midnight on the 1st of the selected month. MILLISECOND is cleared
            // separately because Calendar.set with six fields leaves the current milliseconds in
            // place.
            Calendar monthStart = Calendar.getInstance();
            monthStart.set(historyFragment.selectedDate.get(Calendar.YEAR), historyFragment.selectedDate.get(Calendar.MONTH), 1, 0, 0, 0);
            monthStart.set(Calendar.MILLISECOND, 0);
            Calendar rangeEnd = Calendar.getInstance();
            rangeEnd.set(historyFragment.selectedDate.get(Calendar.YEAR), historyFragment.selectedDate.get(Calendar.MONTH), 1, 0, 0, 0);
            rangeEnd.set(Calendar.MILLISECOND, 0);
            rangeEnd.add(Calendar.MONTH, 1);
            // the month chart always has 31 bars, so shorter months run into the next one
            rangeEnd.add(Calendar.DATE, 31 - monthStart.getActualMaximum(Calendar.DAY_OF_MONTH));
            List<BarEntry> entries = new ArrayList<>();
            // Index 0 is never written, so bar 0 stays at zero; indexes 1 to 31 hold one slot per
            // bar.
            float[] ratios = new float[32];
            for (int i = 0; i <= 31; i++) {
                entries.add(new BarEntry(i, 0.0f));
                ratios[i] = 0.0f;
            }
            Calendar recordDay = Calendar.getInstance();
            for (int i = 0; i < historyFragment.records.size(); i++) {
                // The date is read one second later, so a stamp in the last second before midnight
                // counts for the following day; day is the day of month of that shifted time.
                recordDay.setTimeInMillis(historyFragment.records.get(i).date + 1000L);
                int day = recordDay.get(Calendar.DAY_OF_MONTH);
                if (recordDay.getTimeInMillis() >= monthStart.getTimeInMillis() && recordDay.getTimeInMillis() < rangeEnd.getTimeInMillis()) {
                    // Next-month records inside the 31-day window go after the month's last day:
                    // in a 28-day month, days 1 to 3 of the next month land in slots 29 to 31.
                    if (DateUtils.isSameMonth(recordDay.getTimeInMillis(), monthStart.getTimeInMillis())) {
                        // Each ratio is capped at 1, so no bar goes above 100 on the 0 to 120
                        // axis.
                        ratios[day] = historyFragment.records.get(i).totalVolume / historyFragment.records.get(i).targetVolume < 1.0f ? historyFragment.records.get(i).totalVolume / historyFragment.records.get(i).targetVolume : 1.0f;
                    } else {
                        ratios[monthStart.getActualMaximum(Calendar.DAY_OF_MONTH) + day] = historyFragment.records.get(i).totalVolume / historyFragment.records.get(i).targetVolume < 1.0f ? historyFragment.records.get(i).totalVolume / historyFragment.records.get(i).targetVolume : 1.0f;
                    }
                }
            }
            for (int i = 1; i <= 31; i++) {
                // Days at 0.8 or more of the goal get the ic_day_completed drawable attached to
                // their entry.
                entries.set(i, ratios[i] >= 0.8f ? new BarEntry(i, ratios[i] * 100.0f, VectorDrawableCompat.create(historyFragment.activity.getResources(), R.drawable.ic_day_completed, null)) : new BarEntry(i, ratios[i] * 100.0f));
            }
            List dataSets = new ArrayList<>();
            BarDataSet barDataSet = new BarDataSet(entries, AppUtils.getMonthName(historyFragment.selectedDate.get(Calendar.MONTH), false));
            int[] colors = new int[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                // One colour per entry, all R.color.bar_chart.
                colors[i] = historyFragment.activity.getResources().getColor(R.color.bar_chart);
            }
            barDataSet.setColors(colors);
            dataSets.add(barDataSet);
            BarData barData = new BarData(dataSets);
            barData.mBarWidth = 0.7f;
            historyFragment.chart.setData(barData);
            // The year and month are copied into the chart's ScaleAxisRenderer on every redraw, so
            // they track selectedDate.
            ScaleAxisRenderer axisRenderer = historyFragment.chart.getHistoryBarChartRendererXAxis();
            int year = historyFragment.selectedDate.get(Calendar.YEAR);
            int month = historyFragment.selectedDate.get(Calendar.MONTH);
            axisRenderer.year = year;
            axisRenderer.month = month;
            // animateY(500) replays a 500 ms rise of the bars on each redraw, and invalidate()
            // requests the redraw.
            historyFragment.chart.animateY(500);
            historyFragment.chart.invalidate();
            return;
        }
        Calendar yearStart = Calendar.getInstance();
        // Only the year of yearStart is used, through isSameYear below; its time-of-day fields
        // keep the current time.
        yearStart.set(historyFragment.selectedDate.get(Calendar.YEAR), historyFragment.selectedDate.get(Calendar.MONTH), 1);
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Slots 1 to 12 hold one month each, from Calendar.MONTH + 1; slot 0 stays zero.
        float[] ratios = new float[13];
        for (int i = 0; i < 13; i++) {
            entries.add(new BarEntry(i, 0.0f));
            ratios[i] = 0.0f;
        }
        Calendar recordDay = Calendar.getInstance();
        for (int i = 0; i < historyFragment.records.size(); i++) {
            recordDay.setTimeInMillis(historyFragment.records.get(i).date);
            int month = recordDay.get(Calendar.MONTH) + 1;
            if (DateUtils.isSameYear(recordDay.getTimeInMillis(), yearStart.getTimeInMillis())) {
                // Capped daily ratios are summed per month and then divided by the number of days
                // in the month below, so days with no record count as zero.
                ratios[month] = (historyFragment.records.get(i).totalVolume / historyFragment.records.get(i).targetVolume < 1.0f ? historyFragment.records.get(i).totalVolume / historyFragment.records.get(i).targetVolume : 1.0f) + ratios[month];
            }
        }
        for (int i = 1; i < 13; i++) {
            // Example: 20 days at full goal and 10 days at 0.5 in a 30-day month sum to 25, and 25
            // / 30 = 0.83 gives an 83 bar with the ic_day_completed drawable.
            ratios[i] = ratios[i] / DateUtils.daysInMonth(historyFragment.selectedDate.get(Calendar.YEAR), i) < 1.0f ? ratios[i] / DateUtils.daysInMonth(historyFragment.selectedDate.get(Calendar.YEAR), i) : 1.0f;
            entries.set(i, ratios[i] >= 0.8f ? new BarEntry(i, ratios[i] * 100.0f, VectorDrawableCompat.create(historyFragment.getResources(), R.drawable.ic_day_completed, null)) : new BarEntry(i, ratios[i] * 100.0f));
        }
        List dataSets = new ArrayList<>();
        BarDataSet barDataSet = new BarDataSet(entries, "");
        int[] colors = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            colors[i] = historyFragment.getResources().getColor(R.color.bar_chart);
        }
        barDataSet.setColors(colors);
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.mBarWidth = 0.7f;
        historyFragment.chart.setData(barData);
        ScaleAxisRenderer axisRenderer = historyFragment.chart.getHistoryBarChartRendererXAxis();
        int year = historyFragment.selectedDate.get(Calendar.YEAR);
        int month = historyFragment.selectedDate.get(Calendar.MONTH);
        axisRenderer.year = year;
        axisRenderer.month = month;
        historyFragment.chart.animateY(500);
        historyFragment.chart.invalidate();
    }

    /**
     * The host must be a MainActivity, or the cast throws ClassCastException. The stored reference
     * is used from onCreateView onward.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Binds the views, reads the install time, registers the data listener, the time-tick receiver
     * and the preference listener, sets up the chart in month view with empty bars, and starts the
     * first asynchronous load. Each registration is undone in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null root, so the layout root's layout parameters are not resolved
        // against the container.
        View view = layoutInflater.inflate(R.layout.fragment_history, null);
        this.sundayLabel = view.findViewById(R.id.tv_sun);
        // Labels run Sunday first, indexes 0 to 6, matching the DAY_OF_WEEK - 1 indexes used by
        // updateDayIcons.
        this.sundayLabel.setText(AppUtils.getDayName(0, true));
        this.mondayLabel = view.findViewById(R.id.tv_mon);
        this.mondayLabel.setText(AppUtils.getDayName(1, true));
        this.tuesdayLabel = view.findViewById(R.id.tv_tue);
        this.tuesdayLabel.setText(AppUtils.getDayName(2, true));
        this.wednesdayLabel = view.findViewById(R.id.tv_wed);
        this.wednesdayLabel.setText(AppUtils.getDayName(3, true));
        this.thursdayLabel = view.findViewById(R.id.tv_thu);
        this.thursdayLabel.setText(AppUtils.getDayName(4, true));
        this.fridayLabel = view.findViewById(R.id.tv_fri);
        this.fridayLabel.setText(AppUtils.getDayName(5, true));
        this.saturdayLabel = view.findViewById(R.id.tv_sat);
        this.saturdayLabel.setText(AppUtils.getDayName(6, true));
        // Stamped now so that TimeTickReceiver does not reload again until the day changes.
        this.lastUpdateTime = System.currentTimeMillis();
        this.selectedDate = Calendar.getInstance();
        this.selectedDate.setTimeInMillis(DateUtils.startOfToday());
        this.installDate = Calendar.getInstance();
        Context context = this.activity;
        long firstInstallTime;
        try {
            // On NameNotFoundException the install date falls back to 0, the epoch, so the 7- and
            // 30-day caps always apply.
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstInstallTime = 0L;
        }
        this.installDate.setTimeInMillis(firstInstallTime);
        this.scrollView = view.findViewById(R.id.k0);
        this.scrollView.setOnTouchListener(new ScrollTouchListener(this));
        this.chart = view.findViewById(R.id.c6);
        this.titleText = view.findViewById(R.id.jz);
        this.totalText = view.findViewById(R.id.sh);
        ImageView headerIcon = view.findViewById(R.id.sd);
        this.sundayImage = view.findViewById(R.id.bj);
        this.mondayImage = view.findViewById(R.id.bk);
        this.tuesdayImage = view.findViewById(R.id.bl);
        this.wednesdayImage = view.findViewById(R.id.bm);
        this.thursdayImage = view.findViewById(R.id.bn);
        this.fridayImage = view.findViewById(R.id.bo);
        this.saturdayImage = view.findViewById(R.id.bp);
        this.weekText = view.findViewById(R.id.tr);
        this.monthText = view.findViewById(R.id.lz);
        this.percentText = view.findViewById(R.id.bb);
        this.timesText = view.findViewById(R.id.gg);
        this.messageText = view.findViewById(R.id.co);
        ImageView messageIcon = view.findViewById(R.id.cn);
        this.prevArrow = view.findViewById(R.id.l4);
        this.nextArrow = view.findViewById(R.id.oz);
        this.prevArrow.setOnClickListener(new PrevArrowListener(this));
        this.nextArrow.setOnClickListener(new NextArrowListener(this));
        this.monthButton = view.findViewById(R.id.lu);
        this.monthButton.setOnClickListener(new MonthButtonListener(this));
        this.yearButton = view.findViewById(R.id.uc);
        this.yearButton.setOnClickListener(new YearButtonListener(this));
        // The data listener is registered only once. onDestroyView() removes it and clears the field, so a
        // later view creation registers it again.
        if (this.dataListener == null) {
            DrinkDataManager dataManager = DrinkDataManager.getInstance();
            RecordsReloadListener listener = new RecordsReloadListener(this);
            this.dataListener = listener;
            dataManager.listeners.add(listener);
        }
        // TIME_TICK arrives once a minute and is delivered only to receivers registered at
        // runtime, as this one is; it is unregistered in onDestroyView.
        this.activity.registerReceiver(this.timeTickReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
        // Initial data before any load: 31 zero bars at x 1 to 31 in
        // design_default_color_primary_dark, replaced by updateChart once records arrive.
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            entries.add(new BarEntry(i, 0.0f));
        }
        List dataSets = new ArrayList<>();
        BarDataSet barDataSet = new BarDataSet(entries, AppUtils.getMonthName(this.selectedDate.get(Calendar.MONTH), false));
        dataSets.add(barDataSet);
        int[] colors = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            colors[i] = getResources().getColor(R.color.design_default_color_primary_dark);
        }
        barDataSet.setColors(colors);
        BarData barData = new BarData(dataSets);
        barData.mBarWidth = 0.7f;
        this.chart.setData(barData);
        // With touch disabled the chart cannot be panned or zoomed; the period changes only
        // through the arrows and the month button.
        this.chart.getDescription().mEnabled = false;
        this.chart.setDrawGridBackground(false);
        this.chart.setDrawBarShadow(false);
        this.chart.getAxisRight().mEnabled = false;
        this.chart.setTouchEnabled(false);
        this.chart.setFitBars(true);
        ScaleAxisRenderer axisRenderer = this.chart.getHistoryBarChartRendererXAxis();
        int year = this.selectedDate.get(Calendar.YEAR);
        int month = this.selectedDate.get(Calendar.MONTH);
        axisRenderer.year = year;
        axisRenderer.month = month;
        // Both the axis line and grid widths come from R.dimen.dy, read as a float.
        TypedValue typedValue = new TypedValue();
        this.activity.getResources().getValue(R.dimen.dy, typedValue, true);
        float axisValue = typedValue.getFloat();
        TypedValue typedValue2 = new TypedValue();
        this.activity.getResources().getValue(R.dimen.dy, typedValue2, true);
        float leftAxisValue = typedValue2.getFloat();
        this.xAxis = this.chart.getXAxis();
        XAxis xAxis = this.xAxis;
        xAxis.mDrawAxisLine = true;
        // Writing the library fields directly skips AxisBase.setAxisMinimum and setAxisMaximum, so
        // these lines also set the custom flag and recompute mAxisRange, as those setters do.
        xAxis.mCustomAxisMin = true;
        xAxis.mAxisMinimum = 1.0f;
        xAxis.mAxisRange = Math.abs(xAxis.mAxisMaximum - 1.0f);
        this.xAxis.setAxisLineWidth(axisValue);
        this.xAxis.mAxisLineColor = this.activity.getResources().getColor(R.color.em);
        this.xAxis.mTextColor = this.activity.getResources().getColor(R.color.eq);
        XAxis gridAxis = this.xAxis;
        gridAxis.mDrawGridLines = true;
        gridAxis.setGridLineWidth(axisValue);
        this.xAxis.mGridColor = this.activity.getResources().getColor(R.color.ep);
        XAxis positionAxis = this.xAxis;
        positionAxis.mPosition = XAxis.XAxisPosition.BOTTOM;
        positionAxis.mEnabled = true;
        // This puts the chart in month mode. Later code reads xAxis.mLabelCount == 5 as month mode.
        positionAxis.setLabelCount(5, true);
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.mDrawAxisLine = true;
        axisLeft.mDrawZeroLine = false;
        axisLeft.mCustomAxisMin = true;
        axisLeft.mAxisMinimum = 0.0f;
        axisLeft.mAxisRange = Math.abs(axisLeft.mAxisMaximum - 0.0f);
        axisLeft.mCustomAxisMax = true;
        // The left axis runs from 0 to 120, above the cap of 100 on every bar. With 7 forced
        // labels, the labels are 20 apart: 0, 20 and so on up to 120.
        axisLeft.mAxisMaximum = 120.0f;
        axisLeft.mAxisRange = Math.abs(120.0f - axisLeft.mAxisMinimum);
        axisLeft.setAxisLineWidth(leftAxisValue);
        axisLeft.mAxisLineColor = this.activity.getResources().getColor(R.color.em);
        // The left-axis grid lines are dashed, 7 px on and 7 px off.
        axisLeft.mGridDashPathEffect = new DashPathEffect(new float[]{7.0f, 7.0f}, 0.0f);
        axisLeft.mTextColor = this.activity.getResources().getColor(R.color.eq);
        axisLeft.setGridLineWidth(axisValue);
        axisLeft.mGridColor = this.activity.getResources().getColor(R.color.ep);
        axisLeft.setLabelCount(7, true);
        this.chart.getLegend().mTextColor = this.activity.getResources().getColor(R.color.eq);
        // Called after the chart and xAxis are configured, since the refresh callback calls
        // updateHeader and updateChart, which read them.
        loadRecords();
        this.giftImage = view.findViewById(R.id.btn_gift);
        this.giftImage.setOnClickListener(new HistoryGiftClickListener(this));
        // The interstitial is created from the banner_full_gift string and given a
        // HistoryAdListener for this fragment.
        this.interstitialAd = AdHelper.createInterstitial(this.activity, getString(R.string.banner_full_gift));
        this.interstitialAd.setAdListener(new HistoryAdListener(this));
        // Registered last and removed first in onDestroyView.
        HealthSettings.getPrefs().registerOnSharedPreferenceChangeListener(this);
        return view;
    }

    /**
     * Undoes each registration made in onCreateView. The receiver is registered on every view
     * creation, so unregistering here keeps the two calls paired.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HealthSettings.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
        DrinkDataManager.getInstance().listeners.remove(this.dataListener);
        this.dataListener = null;
        this.activity.unregisterReceiver(this.timeTickReceiver);
    }

    /**
     * Runs for every key written to HealthSettings' preferences while the view exists, from its
     * registration in onCreateView until onDestroyView.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int action;
        // This is the string-switch pattern: the hash picks a case and equals confirms the key. A
        // unit or capacity change redraws only the summary, a refresh request reloads all records,
        // and other keys are ignored.
        // clear() reports a null key under Robolectric (and to apps targeting Android 11), as on a data reset.
        if (key == null) {
            return;
        }
        switch (key.hashCode()) {
            case 496128854:
                if (key.equals("PREF_CAPACITY")) {
                    action = 1;
                    break;
                }
                action = -1;
                break;
            case 1516686880:
                if (key.equals("PREF_UNIT")) {
                    action = 0;
                    break;
                }
                action = -1;
                break;
            case 1729844307:
                if (key.equals("PREF_REFRESH_BAR")) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            default:
                action = -1;
                break;
        }
        if (action != 0 && action != 1) {
            if (action == 2) {
                loadRecords();
            }
            return;
        }
        // updateSummary reads the unit and capacity label through HealthSettings again, so the
        // loaded records need no reload for these keys.
        updateSummary();
    }

    /**
     * Steps selectedDate back one month in month view, or one year in year view, unless it already
     * shares that month or year with earliestDate; then it redraws the header and chart.
     */
    class PrevArrowListener implements View.OnClickListener {
        public final HistoryFragment fragment;

        public PrevArrowListener(HistoryFragment historyFragment) {
            this.fragment = historyFragment;
        }

        @Override
        public final void onClick(View view) {
            if (HistoryFragment.getXAxis(this.fragment).mLabelCount == 5) {
                if (DateUtils.isSameMonth(HistoryFragment.getEarliestDate(this.fragment).getTimeInMillis(), HistoryFragment.getSelectedDate(this.fragment).getTimeInMillis())) {
                    return;
                }
                // Calendar.add carries across years, so stepping back from the first month lands
                // on the last month of the previous year.
                HistoryFragment.getSelectedDate(this.fragment).add(Calendar.MONTH, -1);
                HistoryFragment.updateHeader(this.fragment);
                HistoryFragment.updateChart(this.fragment);
                return;
            }
            if (DateUtils.isSameYear(HistoryFragment.getEarliestDate(this.fragment).getTimeInMillis(), HistoryFragment.getSelectedDate(this.fragment).getTimeInMillis())) {
                return;
            }
            HistoryFragment.getSelectedDate(this.fragment).add(Calendar.YEAR, -1);
            HistoryFragment.updateHeader(this.fragment);
            HistoryFragment.updateChart(this.fragment);
        }
    }

    /**
     * Mirror of PrevArrowListener against latestDate. Since latestDate is never before today, the
     * current month is always reachable.
     */
    class NextArrowListener implements View.OnClickListener {
        public final HistoryFragment fragment;

        public NextArrowListener(HistoryFragment historyFragment) {
            this.fragment = historyFragment;
        }

        @Override
        public final void onClick(View view) {
            if (HistoryFragment.getXAxis(this.fragment).mLabelCount == 5) {
                if (DateUtils.isSameMonth(HistoryFragment.getLatestDate(this.fragment).getTimeInMillis(), HistoryFragment.getSelectedDate(this.fragment).getTimeInMillis())) {
                    return;
                }
                HistoryFragment.getSelectedDate(this.fragment).add(Calendar.MONTH, 1);
                HistoryFragment.updateHeader(this.fragment);
                HistoryFragment.updateChart(this.fragment);
                return;
            }
            if (DateUtils.isSameYear(HistoryFragment.getLatestDate(this.fragment).getTimeInMillis(), HistoryFragment.getSelectedDate(this.fragment).getTimeInMillis())) {
                return;
            }
            HistoryFragment.getSelectedDate(this.fragment).add(Calendar.YEAR, 1);
            HistoryFragment.updateHeader(this.fragment);
            HistoryFragment.updateChart(this.fragment);
        }
    }

    /**
     * Switches to month view: restyles both buttons, moves to a month inside the data range when
     * the shown year is a bound year, sets the month-view label count and redraws.
     */
    class MonthButtonListener implements View.OnClickListener {
        public final HistoryFragment fragment;

        public MonthButtonListener(HistoryFragment historyFragment) {
            this.fragment = historyFragment;
        }

        @Override
        public final void onClick(View view) {
            HistoryFragment.getMonthButton(this.fragment).setTextColor(HistoryFragment.getActivity(this.fragment).getResources().getColor(R.color.ee));
            HistoryFragment.getMonthButton(this.fragment).setBackgroundResource(R.drawable.ax);
            HistoryFragment.getYearButton(this.fragment).setTextColor(HistoryFragment.getActivity(this.fragment).getResources().getColor(R.color.gz));
            HistoryFragment.getYearButton(this.fragment).setBackgroundResource(R.drawable.aw);
            // The latest year is checked first, so when both bounds share a year the latest month
            // is chosen. Example: from year view of the latest year, month view opens on
            // latestDate's month; in a year strictly between the bounds, the month field is kept.
            if (HistoryFragment.getSelectedDate(this.fragment).get(Calendar.YEAR) == HistoryFragment.getLatestDate(this.fragment).get(Calendar.YEAR)) {
                HistoryFragment.getSelectedDate(this.fragment).set(Calendar.MONTH, HistoryFragment.getLatestDate(this.fragment).get(Calendar.MONTH));
            } else if (HistoryFragment.getSelectedDate(this.fragment).get(Calendar.YEAR) == HistoryFragment.getEarliestDate(this.fragment).get(Calendar.YEAR)) {
                HistoryFragment.getSelectedDate(this.fragment).set(Calendar.MONTH, HistoryFragment.getEarliestDate(this.fragment).get(Calendar.MONTH));
            }
            HistoryFragment.getXAxis(this.fragment).setLabelCount(5, true);
            HistoryFragment.updateHeader(this.fragment);
            HistoryFragment.updateChart(this.fragment);
        }
    }

    /**
     * Watches move events on the scroll view only to clear scrolledToBottom.
     */
    class ScrollTouchListener implements View.OnTouchListener {
        public final HistoryFragment fragment;

        public ScrollTouchListener(HistoryFragment historyFragment) {
            this.fragment = historyFragment;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                View content = HistoryFragment.getScrollView(this.fragment).getChildAt(0);
                // The bottom is reached when scrollY equals the content height minus the scroll
                // view height. The flag is cleared only when it was set and that equality holds.
                if (content != null && HistoryFragment.isScrolledToBottom(this.fragment)
                        && HistoryFragment.getScrollView(this.fragment).getScrollY() == content.getMeasuredHeight() - HistoryFragment.getScrollView(this.fragment).getHeight()) {
                    HistoryFragment.setScrolledToBottom(this.fragment, false);
                }
            }
            // Returning false leaves the event to the ScrollView, so scrolling still works.
            return false;
        }
    }

    /**
     * Static accessors used by the nested classes; the setters return the value they store.
     */
    public static Calendar getSelectedDate(HistoryFragment historyFragment) {
        return historyFragment.selectedDate;
    }

    public static Calendar getLatestDate(HistoryFragment historyFragment) {
        return historyFragment.latestDate;
    }

    public static Calendar getEarliestDate(HistoryFragment historyFragment) {
        return historyFragment.earliestDate;
    }

    public static boolean isScrolledToBottom(HistoryFragment historyFragment) {
        return historyFragment.scrolledToBottom;
    }

    public static XAxis getXAxis(HistoryFragment historyFragment) {
        return historyFragment.xAxis;
    }

    public static Handler getHandler(HistoryFragment historyFragment) {
        return historyFragment.handler;
    }

    public static ScrollView getScrollView(HistoryFragment historyFragment) {
        return historyFragment.scrollView;
    }

    public static List<DailyRecord> getRecords(HistoryFragment historyFragment) {
        return historyFragment.records;
    }

    /**
     * Replaces the Calendar object instead of changing its time, so code holding the previous
     * instance keeps the old bound.
     */
    public static Calendar setEarliestDate(HistoryFragment historyFragment, Calendar calendar) {
        historyFragment.earliestDate = calendar;
        return calendar;
    }

    public static com.google.android.gms.ads.InterstitialAd getInterstitialAd(HistoryFragment historyFragment) {
        return historyFragment.interstitialAd;
    }

    public static Calendar setLatestDate(HistoryFragment historyFragment, Calendar calendar) {
        historyFragment.latestDate = calendar;
        return calendar;
    }

    public static Button getMonthButton(HistoryFragment historyFragment) {
        return historyFragment.monthButton;
    }

    public static long getLastUpdateTime(HistoryFragment historyFragment) {
        return historyFragment.lastUpdateTime;
    }

    /**
     * Reloads records at the first clock tick after the day changes, so the chart, icons and
     * summaries move to the new day while the view is open.
     */
    class TimeTickReceiver extends BroadcastReceiver {
        public final HistoryFragment fragment;

        public TimeTickReceiver(HistoryFragment historyFragment) {
            this.fragment = historyFragment;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // lastUpdateTime is stamped before the reload, so later ticks on the same day do
            // nothing.
            if ("android.intent.action.TIME_TICK".equals(intent.getAction()) && !DateUtils.isToday(HistoryFragment.getLastUpdateTime(this.fragment))) {
                HistoryFragment.setLastUpdateTime(this.fragment, System.currentTimeMillis());
                this.fragment.loadRecords();
            }
        }
    }

    public static TextView getTotalText(HistoryFragment historyFragment) {
        return historyFragment.totalText;
    }

    public static Calendar getInstallDate(HistoryFragment historyFragment) {
        return historyFragment.installDate;
    }

    public static TextView getTimesText(HistoryFragment historyFragment) {
        return historyFragment.timesText;
    }

    public static Button getYearButton(HistoryFragment historyFragment) {
        return historyFragment.yearButton;
    }

    public static MainActivity getActivity(HistoryFragment historyFragment) {
        return historyFragment.activity;
    }

    public static long setLastUpdateTime(HistoryFragment historyFragment, long time) {
        historyFragment.lastUpdateTime = time;
        return time;
    }

    public static boolean setScrolledToBottom(HistoryFragment historyFragment, boolean scrolledToBottom) {
        historyFragment.scrolledToBottom = scrolledToBottom;
        return scrolledToBottom;
    }
}
