/*
 * Shows the user's drink reminder alarms in a one-column list and lets the user add, delete,
 * enable, retime and expand them, passing each change on to AlarmController. Alarms load through a
 * task posted on the controller's handler and arrive in AlarmLoadCallback, which fills the shared
 * alarms list sorted by time. The adapter reserves position 0 for a header row, so the alarm at
 * index i appears at adapter position i+1, and selectedPosition records the one expanded row. Row
 * clicks go through AlarmViewHolder.onClick to AlarmActionHandler, which edits the list, calls the
 * controller and sends payloads back to the adapter to drive expand and collapse animations. The
 * add button opens a time picker whose result is placed in sorted order, and the bottom banner ad
 * is paused, resumed and destroyed with the activity.
 */
package com.valrato.water.reminder.app.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.activity.schedule.DaysOfWeekSettingView;
import com.valrato.water.reminder.app.activity.schedule.recycler.SmoothScrollGridLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.gms.ads.AdView;
import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.callbacks.AlphaUpdateListener;
import app.ui.callbacks.BackgroundColorListener;
import app.ui.callbacks.DayOfWeekSelectListener;
import app.ui.callbacks.DualAlphaListener;
import app.ui.callbacks.HeightTranslationListener;
import app.ui.callbacks.HolderAlphaListener;
import app.ui.callbacks.HolderBackgroundListener;
import app.ui.callbacks.ScheduleBackListener;
import app.ui.callbacks.ScheduleFabAdListener;
import app.ui.callbacks.ScheduleRefreshRunnableA;
import app.ui.callbacks.ScheduleRefreshRunnableB;
import app.ui.callbacks.ScheduleRefreshRunnableC;
import app.ui.callbacks.ScheduleScrollRunnable;
import app.ui.callbacks.ScheduleTimeSetListener;
import app.ui.callbacks.TranslationHeightListener;
import app.ui.callbacks.ViewAlphaListener;
import app.drink.data.TimeOfDay;
import app.drink.data.alarm.AlarmController;
import app.drink.data.alarm.LoadAlarmsTask;
import app.water.reminder.core.common.data.alarm.OnAlarmsLoadedListener;
import app.ui.chart.axis.DateUtils;
import app.drink.data.WeekdayMask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ScheduleActivity extends AppCompatActivity  {

    public RecyclerView recyclerView;

    public AdView ad;
    /**
     * Adapter position of the single expanded alarm row, or -1 when none is expanded; because
     * position 0 is the header, alarm rows run from 1 to alarms.size().
     */
    public int selectedPosition = -1;

    public AlarmAdapter adapter;
    /**
     * Kept in time order and only changed in place, never reassigned, because the adapter,
     * handlers and callbacks all read this same object; index i is drawn at adapter position i+1.
     */
    public List<TimeOfDay> alarms = new ArrayList();

    /**
     * Static accessors give code that holds only an activity reference direct access to the live
     * fields rather than to copies of them.
     */
    public static RecyclerView getRecyclerView(ScheduleActivity activity) {
        return activity.recyclerView;
    }

    public static AdView getAd(ScheduleActivity activity) {
        return activity.ad;
    }

    public static int getSelectedPosition(ScheduleActivity activity) {
        return activity.selectedPosition;
    }

    public static void setSelectedPosition(ScheduleActivity activity, int position) {
        activity.selectedPosition = position;
    }

    public static AlarmAdapter getAdapter(ScheduleActivity activity) {
        return activity.adapter;
    }

    public static List<TimeOfDay> getAlarms(ScheduleActivity activity) {
        return activity.alarms;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule);

        findViewById(R.id.btn_back).setOnClickListener(new ScheduleBackListener(this));

        // Loading runs as a task posted to the controller's handler; the alarms come back later
        // through AlarmLoadCallback, which refills the list and refreshes the adapter.
        AlarmController alarmController = AlarmController.getInstance();
        AlarmLoadCallback loadCallback = new AlarmLoadCallback(this);
        alarmController.handler.post(new LoadAlarmsTask(alarmController, this, loadCallback));

        recyclerView = findViewById(R.id.recycler_schedule);
        // A span count of 1 makes the grid layout a single column.
        recyclerView.setLayoutManager(new SmoothScrollGridLayoutManager(this, 1));

        adapter = new AlarmAdapter();
        // Row clicks reach this handler, which the view holders cast back from the
        // AlarmActionListener field.
        adapter.actionListener = new AlarmActionHandler(this);

        recyclerView.setAdapter(adapter);

        FloatingActionButton fab = findViewById(R.id.fab_schedule);
        fab.setOnClickListener(new AddAlarmClickListener(this));
        ad = AdHelper.createBottomBanner(this);
        ad.setAdListener(new ScheduleFabAdListener(this,fab));

    }

    /**
     * Receives the loaded alarms and applies them only while the activity is not finishing, so a
     * closing screen does not refresh its adapter.
     */
    class AlarmLoadCallback implements OnAlarmsLoadedListener {

         public final ScheduleActivity activity;

        public AlarmLoadCallback(ScheduleActivity activity){
            this.activity = activity;
        }

        @Override
        public final void onAlarmsLoaded(List<TimeOfDay> loadedAlarms) {
            if (!activity.isFinishing()) {
                // Sorting first keeps the list in time order, which TimeSetHandler relies on when
                // it stops at the first later alarm; the list is cleared and refilled rather than
                // replaced because the adapter reads this same object.
                Collections.sort(loadedAlarms);
                alarms.clear();
                alarms.addAll(loadedAlarms);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Receives the actions triggered from the alarm list items
    public interface AlarmActionListener {}

    /**
     * Applies one row action to the alarms list, AlarmController and adapter, taking adapter
     * positions in which 0 is the header.
     */
    public class AlarmActionHandler implements AlarmActionListener {

        public final ScheduleActivity activity;

        public AlarmActionHandler(ScheduleActivity activity) {
            this.activity = activity;
        }

        // actionType: 0 = item clicked, 1 = switch toggled, 2 = delete, 3 = change time.
        // Item payloads: 100 expands an item, 101 collapses it, 102 marks a switch change.
        public final void onAlarmAction(int actionType, int position) {

            // The header at 0 and negative positions are dropped; an alarm row maps to alarms
            // index position - 1.
            if (position <= 0 || position > activity.alarms.size() + 1){
                return;
            }

            switch (actionType) {

                case 0:
                    // Clicking a different row collapses the old one with payload 101 and expands
                    // the new one with 100, then posts ScheduleScrollRunnable to the list's
                    // message queue.
                    if (activity.selectedPosition != position) {
                        activity.adapter.notifyItemChanged(activity.selectedPosition, 101);
                        activity.adapter.notifyItemChanged(position, 100);
                        activity.selectedPosition = position;
                        activity.recyclerView.post(new ScheduleScrollRunnable(this));
                    }else{
                        // Clicking the expanded row a second time collapses it and clears the
                        // selection.
                        activity.adapter.notifyItemChanged(position, 101);
                        activity.selectedPosition = -1;
                    }

                    break;
                case 2:
                    // The alarm is looked up before it leaves the list so the controller receives
                    // the deleted entry; the selection is cleared because positions after the
                    // removed row shift down by one.
                    activity.adapter.notifyItemRemoved(position);
                    AlarmController.getInstance().removeAlarm(activity, activity.alarms.get(position - 1));
                    activity.alarms.remove(position - 1);
                    activity.selectedPosition = -1;
                    break;
                case 1:
                    // Flips the enabled flag in place; payload 102 matches no animation case in
                    // the bind, so that bind only refreshes the switch, time and repeat text and
                    // then returns.
                    activity.alarms.get(position - 1).enabled =
                            !activity.alarms.get(position - 1).enabled;
                    activity.adapter.notifyItemChanged(position, 102);
                    AlarmController.getInstance().updateAlarm(activity,
                            activity.alarms.get(position - 1),
                            new TimeOfDay(activity.alarms.get(position - 1).hour,
                                    activity.alarms.get(position - 1).minute));
                    break;
                case 3:
                    // Retiming expands the row first, with the same collapse and expand payload
                    // pair as a plain click.
                    if (activity.selectedPosition != position) {
                        activity.adapter.notifyItemChanged(activity.selectedPosition, 101);
                        activity.adapter.notifyItemChanged(position, 100);
                        activity.selectedPosition = position;
                    }
                    // The picker uses 24-hour mode only when the system TIME_12_24 setting is
                    // exactly "24"; a null or empty setting gives 12-hour mode, and
                    // ScheduleTimeSetListener receives the row position for the picked time.
                    String timeFormat = Settings.System.getString(activity.getContentResolver(), Settings.System.TIME_12_24);
                    new TimePickerDialog(
                            activity,
                            new ScheduleTimeSetListener(this,position),
                            activity.alarms.get(position - 1).hour,
                            activity.alarms.get(position - 1).minute,
                            !TextUtils.isEmpty(timeFormat) && timeFormat.equals("24"))
                            .show();
                    break;
            }
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped by the app's locale store before the superclass attaches it,
        // so this activity works on the wrapped context.
        super.attachBaseContext(WaterApp.localeStore.wrapContext(base));
    }

    @Override
    public void onBackPressed() {
        // The controller is refreshed only when at most one alarm is left in the list, and the
        // activity finishes in both cases.
        if (alarms != null) {
            if (alarms.size() <= 1)
            {
                AlarmController.getInstance().refreshAlarms();
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // The banner ad follows the activity lifecycle: it is destroyed before the superclass
        // teardown, paused after onPause and resumed after onResume.
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) {
            ad.resume();
        }
    }

    /**
     * Serves the alarms plus one leading header row: getItemViewType returns 0 only for position
     * 0, which onCreateViewHolder inflates as a ZeroAlarmViewHolder.
     */
    public class AlarmAdapter extends RecyclerView.Adapter {

        public AlarmActionListener actionListener;

        public final ScheduleActivity activity = ScheduleActivity.this;

        /**
         * Holds one alarm row's views and turns clicks on them into action codes for the handler.
         */
        public class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ViewGroup headerLayout;
            public ViewGroup detailsLayout;

            public DaysOfWeekSettingView daysOfWeekView;
            public ImageView arrowView;

            public ViewGroup ruleLayout;
            public TextView repeatText;

            public TextView labelText;

            public TextView timeText;
            public SwitchCompat enabledSwitch;

            public AlarmViewHolder(View itemView) {
                super(itemView);

                headerLayout = itemView.findViewById(R.id.ed);
                detailsLayout = itemView.findViewById(R.id.fu);
                daysOfWeekView = itemView.findViewById(R.id.f9);
                arrowView = itemView.findViewById(R.id.az);
                ruleLayout = itemView.findViewById(R.id.cm);
                repeatText = itemView.findViewById(R.id.fa);
                labelText = itemView.findViewById(R.id.fh);
                timeText = itemView.findViewById(R.id.rz);
                enabledSwitch = itemView.findViewById(R.id.r_);

                // If the inflated layout lacks one of these ids, findViewById returns null, the
                // exception is caught and printed, and the listeners after that point stay
                // unattached.
                try {
                    headerLayout.setOnClickListener(this);
                    arrowView.setOnClickListener(this);
                    labelText.setOnClickListener(this);
                    timeText.setOnClickListener(this);
                    enabledSwitch.setOnClickListener(this);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            public static ViewGroup getHeaderLayout(AlarmViewHolder holder) {
                return holder.headerLayout;
            }

            public static ImageView getArrowView(AlarmViewHolder holder) {
                return holder.arrowView;
            }

            public static ViewGroup getDetailsLayout(AlarmViewHolder holder) {
                return holder.detailsLayout;
            }

            public static ViewGroup getRuleLayout(AlarmViewHolder holder) {
                return holder.ruleLayout;
            }

            public static TextView getRepeatText(AlarmViewHolder holder) {
                return holder.repeatText;
            }

            @Override
            public final void onClick(View v) {
                // NO_POSITION is skipped so that a click on a row that is being removed or is not
                // yet laid out does nothing.
                if (actionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int actionType;
                    // The header and the arrow share action 0, the label text triggers delete, the
                    // switch triggers toggle and the time text triggers retime; any other view id
                    // is ignored.
                    switch (v.getId()){
                        case R.id.az:
                        case  R.id.ed:
                            actionType = 0;
                            break;
                        case R.id.fh:
                            actionType = 2;
                            break;
                        case  R.id.r_:
                            actionType = 1;
                            break;
                        case R.id.rz:
                            actionType = 3;
                            break;
                        default:
                            return;
                    }
                    ((AlarmActionHandler) actionListener).onAlarmAction(actionType, getAdapterPosition());
                }
            }
        }

        /**
         * The header row type extends AlarmViewHolder so that the bind method can cast every
         * holder and then skip binding for this type.
         */
        class ZeroAlarmViewHolder extends AlarmViewHolder {

            public ZeroAlarmViewHolder(View itemView) {
                super(itemView);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? new ZeroAlarmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_zero, parent, false)) : new AlarmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false));
        }

        /**
         * Left empty because RecyclerView routes binds through the payload overload below, where
         * all row state is set.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position, List payloads) {

            final AlarmViewHolder alarmVH = (AlarmViewHolder)holder;

            // Header rows stop here; alarm rows read their TimeOfDay at index position - 1.
            if (!(alarmVH instanceof  ZeroAlarmViewHolder)){

                alarmVH.daysOfWeekView.setWeekInfo(alarms.get(position - 1).repeatDays);

                alarmVH.enabledSwitch.setChecked(alarms.get(position - 1).enabled);

                // Builds a timestamp for today at the alarm's time of day so that
                // DateUtils.formatTime can render it in the default locale; the modulo folds a
                // full day or more back into one day, so a value of exactly DAY gives
                // startOfToday.
                long alarmTime = DateUtils.startOfToday() + alarms.get(position - 1).getMillisOfDay() % DateUtils.DAY;

                String timeString = DateUtils.formatTime(alarmTime, Locale.getDefault());

                alarmVH.timeText.setText(timeString);

                // A new listener carrying the current position is attached on each bind, which is
                // why rows whose position shifts must be bound again.
                alarmVH.daysOfWeekView.setOnDaysOfWeekSettingChangedListener(new DayOfWeekSelectListener(this,position));

                final TextView textView = alarmVH.repeatText;

                final WeekdayMask weekdayMask = alarms.get(position - 1).repeatDays;

                final Context context = ScheduleActivity.this;

                final String repeat;

                // The masks 127, 31 and 96 each map to a fixed string resource; any other mask
                // lists the short name of each selected day in BIT_VALUES order, each followed by
                // a space, so the text ends with a trailing space.
                if (weekdayMask.bits == 127) {
                    repeat = context.getString(R.string.cm);
                } else if (weekdayMask.bits == 31) {
                    repeat = context.getString(R.string.co);
                } else if (weekdayMask.bits != 96) {
                    final StringBuilder repeatBuilder = new StringBuilder();
                    for (int i = 0; i < WeekdayMask.BIT_VALUES.length; i++) {
                        if (weekdayMask.getSelectedDays().contains(WeekdayMask.BIT_VALUES[i])) {
                            repeatBuilder.append(AppUtils.getDayName(i, true)).append(" ");
                        }
                    }
                    repeat = repeatBuilder.toString();
                } else {
                    repeat = context.getString(R.string.cn);
                }

                textView.setText(repeat);

                // Only the first payload is read; with no payloads the row is set straight to its
                // final expanded or collapsed state without animation.
                if (!payloads.isEmpty()) {
                    ObjectAnimator arrowAnimator;
                    final int payload = (Integer) payloads.get(0);
                    switch (payload){
                        // Expanding grows the header from 100dp to 172dp over 200ms while its
                        // color runs from gz to ds, with a 50ms fade-out and a 200ms fade-in
                        // alongside, and the arrow turns from 0 to 180 degrees.
                        case 100:
                            // expand
                            alarmVH.detailsLayout.setVisibility(View.VISIBLE);
                            alarmVH.repeatText.setVisibility(View.GONE);
                            alarmVH.repeatText.setVisibility(View.GONE);

                            ValueAnimator alphaAnimator3 = ValueAnimator.ofFloat(1, 0);
                            alphaAnimator3.setInterpolator(new LinearInterpolator());
                            alphaAnimator3.setDuration(50);
                            alphaAnimator3.addUpdateListener(new AlphaUpdateListener(this,alarmVH));
                            alphaAnimator3.start();

                            ValueAnimator heightAnimator = ValueAnimator.ofInt(ScreenUtils.dpToPxInt(100), ScreenUtils.dpToPxInt(172));
                            heightAnimator.setInterpolator(new LinearInterpolator());
                            heightAnimator.setDuration(200);
                            heightAnimator.addUpdateListener(new TranslationHeightListener(this,alarmVH));
                            heightAnimator.start();

                            ValueAnimator colorAnimator2 = ValueAnimator.ofObject(new ArgbEvaluator(),
                                    getResources().getColor(R.color.gz),
                                    getResources().getColor(R.color.ds));
                            colorAnimator2.setDuration(200);
                            colorAnimator2.setInterpolator(new LinearInterpolator());
                            colorAnimator2.addUpdateListener(new HolderBackgroundListener(this,alarmVH));
                            colorAnimator2.start();

                            ValueAnimator alphaAnimator4 = ValueAnimator.ofFloat(0, 1);
                            alphaAnimator4.setInterpolator(new LinearInterpolator());
                            alphaAnimator4.setDuration(200);
                            alphaAnimator4.addUpdateListener(new HolderAlphaListener(this,alarmVH));
                            alphaAnimator4.start();

                            arrowAnimator = ObjectAnimator.ofFloat(alarmVH.arrowView, "rotation", 0, 180);
                            break;
                        // Collapsing reverses this: the height goes from 172dp to 100dp and the
                        // color from ds to gz over 200ms, with a 200ms fade-out and a 50ms fade-in
                        // that starts after 150ms so it also ends at 200ms; the arrow runs from
                        // -180 to 0 degrees, turning the same way as the expand.
                        case 101:
                            // collapse
                            alarmVH.detailsLayout.setVisibility(View.GONE);
                            alarmVH.repeatText.setVisibility(View.VISIBLE);
                            alarmVH.repeatText.setVisibility(View.VISIBLE);

                            ValueAnimator animator = ValueAnimator.ofInt(ScreenUtils.dpToPxInt(172), ScreenUtils.dpToPxInt(100));
                            animator.setInterpolator(new LinearInterpolator());
                            animator.setDuration(200);
                            animator.addUpdateListener(new HeightTranslationListener(this,alarmVH));
                            animator.start();

                            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                                    getResources().getColor(R.color.ds),
                                    getResources().getColor(R.color.gz));
                            colorAnimator.setDuration(200);
                            colorAnimator.setInterpolator(new LinearInterpolator());
                            colorAnimator.addUpdateListener(new BackgroundColorListener(this,alarmVH));
                            colorAnimator.start();

                            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
                            alphaAnimator.setInterpolator(new LinearInterpolator());
                            alphaAnimator.setDuration(200);
                            alphaAnimator.addUpdateListener(new ViewAlphaListener(this,alarmVH));
                            alphaAnimator.start();

                            ValueAnimator alphaAnimator2 = ValueAnimator.ofFloat(0, 1);
                            alphaAnimator2.setInterpolator(new LinearInterpolator());
                            alphaAnimator2.setDuration(50);
                            alphaAnimator2.setStartDelay(150);
                            alphaAnimator2.addUpdateListener(new DualAlphaListener(this,alarmVH));
                            alphaAnimator2.start();

                            arrowAnimator = ObjectAnimator.ofFloat(alarmVH.arrowView, "rotation", -180,
                                    0);
                            break;
                        // Any other payload, such as 102 from a switch toggle, returns before an
                        // arrow animation is needed.
                        default:
                            return;
                     }
                    arrowAnimator.start();
                } else {
                    // Sets the expanded state directly: the arrow moves down 72dp, which is the
                    // extra height in 100+72 = 172dp, and is rotated 180 degrees, matching where
                    // the expand animation ends.
                    if (position == selectedPosition) {
                        alarmVH.detailsLayout.setVisibility(View.VISIBLE);
                        alarmVH.repeatText.setVisibility(View.GONE);
                        alarmVH.repeatText.setVisibility(View.GONE);
                        alarmVH.detailsLayout.setAlpha(1);
                        alarmVH.repeatText.setAlpha(0);
                        alarmVH.ruleLayout.setAlpha(0);
                        alarmVH.arrowView.setTranslationY(ScreenUtils.dpToPxInt(72));
                        alarmVH.arrowView.setRotation(180);
                        alarmVH.headerLayout.setBackgroundColor(getResources().getColor(R.color.ds));
                        alarmVH.headerLayout.getLayoutParams().height = ScreenUtils.dpToPxInt(100+72);
                        alarmVH.headerLayout.requestLayout();
                    }
                    else {
                        // Other rows are reset to the collapsed state because recycled holders may
                        // still carry an expanded row's alpha, height and arrow values.
                        alarmVH.detailsLayout.setVisibility(View.GONE);
                        alarmVH.repeatText.setVisibility(View.VISIBLE);
                        alarmVH.repeatText.setVisibility(View.VISIBLE);
                        alarmVH.detailsLayout.setAlpha(0);
                        alarmVH.repeatText.setAlpha(1);
                        alarmVH.ruleLayout.setAlpha(1);
                        alarmVH.arrowView.setTranslationY(0);
                        alarmVH.arrowView.setRotation(0);
                        alarmVH.headerLayout.setBackgroundColor(getResources().getColor(R.color.gz));
                        alarmVH.headerLayout.getLayoutParams().height = ScreenUtils.dpToPxInt(100);
                        alarmVH.headerLayout.requestLayout();
                    }
                }
            }

        }

        @Override
        public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header row, so an empty alarm list still shows one item.
            return alarms.size() + 1;
        }

    }

    /**
     * Opens a time picker set to the current time; the picked time is added to the list or merged
     * with an existing alarm.
     */
    public class AddAlarmClickListener implements View.OnClickListener {

        public final ScheduleActivity activity;

        public AddAlarmClickListener(ScheduleActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            String timeFormat = Settings.System.getString(activity.getContentResolver(), Settings.System.TIME_12_24);
            // The start values come from the milliseconds since the start of today: at 14:35 that
            // is 52,500,000, giving hour 52,500,000 / 3,600,000 = 14 and minute (52,500,000 %
            // 3,600,000) / 60,000 = 2,100,000 / 60,000 = 35.
            new TimePickerDialog(
                    activity,
                    new TimeSetHandler(),
                    (int) ((System.currentTimeMillis() - DateUtils.startOfToday()) / 3600000L),
                    (int) ((System.currentTimeMillis() - DateUtils.startOfToday()) % 3600000L / 60000L),
                    (!TextUtils.isEmpty(timeFormat) && timeFormat.equals("24")))
                    .show();
        }

        /**
         * Places the picked time before the first later alarm, onto an existing alarm at the same
         * time, or at the end, then selects and expands that row.
         */
        public class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {

            public final AddAlarmClickListener listener = AddAlarmClickListener.this;

            @Override
            public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                final TimeOfDay newTime = new TimeOfDay(hourOfDay, minute);


                // Because alarms is sorted, the first alarm later than newTime gives the insertion
                // index.
                for (int i = 0;i < activity.alarms.size(); ++i){


                    if (newTime.compareWithTime(activity.alarms.get(i)) < 0) {

                        // Example: with 08:00 and 12:00 stored and 10:00 picked, i is 1, so the
                        // new alarm goes to index 1 and adapter position 2, and the range call
                        // rebinds positions 2 and 3 (count 3 - 1 = 2) so that their
                        // position-carrying listeners match their new places.
                        AlarmController.getInstance().addAlarm(activity,newTime);
                        activity.alarms.add(i, newTime);
                        activity.adapter.notifyItemInserted(i + 1);
                        activity.adapter.notifyItemRangeChanged(i + 1, activity.alarms.size() - i);

                        // If the new row is not already selected, the old selection gets payload
                        // 101 and the new row 100; selectedPosition is set in both cases.
                        if (activity.selectedPosition != i + 1) {
                            activity.adapter.notifyItemChanged(activity.selectedPosition, 101);
                            activity.adapter.notifyItemChanged(i + 1, 100);
                        }
                        activity.selectedPosition = i + 1;
                        activity.recyclerView.post(new ScheduleRefreshRunnableA(this));

                        return;
                    }
                    else if (newTime.compareWithTime(activity.alarms.get(i)) == 0) {
                        // A picked time equal to an existing alarm adds no duplicate: the
                        // controller is updated, and the stored entry takes the new object's
                        // enabled flag and repeat days.
                        AlarmController.getInstance().updateAlarm(
                                activity, newTime,
                                activity.alarms.get(i)
                        );
                        activity.alarms.get(i).enabled = newTime.enabled;
                        activity.alarms.get(i).repeatDays =  newTime.repeatDays;
                        if (activity.selectedPosition != i + 1) {
                            activity.adapter.notifyItemChanged(activity.selectedPosition, 101);
                            activity.adapter.notifyItemChanged(i + 1, 100);
                        }
                        activity.selectedPosition = i + 1;
                        activity.recyclerView.post(new ScheduleRefreshRunnableB(this));
                        return;
                    }
                }
                // No later alarm exists, so the new time goes last; because of the header its
                // adapter position equals the new size, so a third alarm lands at position 3.
                activity.alarms.add(newTime);
                activity.adapter.notifyItemInserted(activity.alarms.size());
                activity.adapter.notifyItemChanged(activity.alarms.size(), 100);
                // The new position is one past any earlier alarm row, so it cannot already be
                // selected and the old selection is collapsed without a check.
                activity.adapter.notifyItemChanged(activity.selectedPosition, 101);
                activity.selectedPosition = activity.alarms.size();
                activity.recyclerView.post(new ScheduleRefreshRunnableC(this));

                AlarmController.getInstance().addAlarm(activity,newTime);
            }
        }
    }
}
