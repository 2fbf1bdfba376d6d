/*
 * Runs the home screen: today's drink progress, a timeline of today's drinks headed by a
 * next-reminder row, a random health tip, a one-tap add button and dialogs for choosing a cup or
 * editing a drink. Records come in either from an intent extra or from
 * DrinkDataManager.loadTodayDrinks, and land in the shared records list behind a synthetic header
 * at index 0. That list then feeds calculateTotal, updateProgress and DrinkAdapter. addNewDrink
 * saves a record, inserts it at index 1 and animates the total, with the animating flag and the
 * handler debouncing taps. A shared-preference listener, registered in onCreateView and removed in
 * onDestroyView, refreshes progress, the cup or the header when the matching setting changes.
 */
package app.history;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.progress.DrinkProgress;

import app.drink.data.CupVolume;
import app.drink.data.DailyRecord;
import app.drink.data.DailyRecordsLoader;
import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.ReminderScheduler;
import app.notification.Notifications;
import app.settings.HealthSettings;
import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.chart.axis.DateUtils;
import util.text.StringFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HomeFragment
        extends androidx.fragment.app.Fragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The cup used for every new drink. It is read from preferences in the constructor and changed
     * in place by reloadCup, which defaults to 200 and not customized when the keys are absent.
     */
    public CupVolume currentCup;
    /**
     * Index 0 is a header entry whose time is the next reminder time and whose volume is the
     * current cup volume. Indices from 1 on hold today's drinks. Every path that fills the list
     * adds the header first, and new drinks go in at index 1, directly under it.
     */
    public final List<DrinkRecord> records;
    public DrinkProgress progressView;
    public TextView tipView;
    public TextView totalView;
    public RecyclerView recycler;
    public ImageView cupImage;
    public TextView volumeView;
    public ImageView cupIcon;
    /**
     * Time of the last full fill of records. onResume compares it with now to tell whether the day
     * has changed. It stays 0 until the intent path or RecordsLoadedListener sets it.
     */
    public long lastUpdateTime;
    public float animTextY;
    public TextView animText;
    public ImageView giftButton;
    public ImageView circleBg;
    public PopupWindow popup;
    public ValueAnimator animator;
    /**
     * The total shown before the latest change, in display units. updateProgress animates from
     * this value to the new total. Only addNewDrink and setTotalVolume change it.
     */
    public int totalVolume;
    public Handler handler;
    /**
     * Debounce flag for addNewDrink. It is set on the first tap and cleared by
     * AnimatingResetRunnable after the delay.
     */
    public boolean animating;
    public View.OnTouchListener touchListener;
    public ValueAnimator.AnimatorUpdateListener updateListener;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Set when an unlock arrives while records is still empty. After the list is filled, the next
     * loader clears it and posts one addNewDrink.
     */
    public boolean drinkPending;
    /**
     * Assigned in onAttach. Many callbacks test it for null before touching views.
     */
    public MainActivity activity;

    public HomeFragment() {
        // Both cup preferences are read at construction, so a fragment built before the user
        // changes cups starts with the old values until reloadCup runs.
        currentCup = new CupVolume(
                HealthSettings.getPrefs().getFloat("PREF_USER_CUP_VOLUME", 200),
                HealthSettings.getPrefs().getBoolean("PREF_USER_CUP_IS_CUSTOMIZE", false)
        );
        records = new ArrayList<>();
        // A Handler created with no arguments uses the looper of the thread that builds the
        // fragment. Every delayed runnable in this class is posted to it.
        handler = new Handler();
        touchListener = new PressScaleListener(this);
    }

    /**
     * Recomputes the progress and reloads the tip. The load path calls it with false, so the total
     * jumps straight to the loaded value.
     */
    public static void refreshAll(HomeFragment home, boolean shouldAnimate) {
        home.updateProgress(shouldAnimate);
        home.updateTipText();
    }

    public static void addNewDrink(HomeFragment home) {
        // The animating flag debounces taps. Only the first tap adds a drink. Later taps are
        // dropped until AnimatingResetRunnable fires after 1980 ms.
        if (!home.animating) {
            home.animating = true;
            home.handler.postDelayed(new AnimatingResetRunnable(home), 1980L);
            // The old total is captured before the record is added, so the count animates from it.
            // For example, 800 with a 200 cup animates 800 to 1000.
            home.totalVolume = home.calculateTotal();
            CupVolume cup = home.currentCup;
            // The current cup volume is passed for both volume arguments, so a new drink starts as
            // one full cup. EditDrinkDialog can later lower the drunk amount.
            DrinkRecord record = new DrinkRecord(System.currentTimeMillis(), cup.volume, cup.volume, cup.customized);
            DrinkDataManager.getInstance().addRecord(record);
            // add(1, ...) needs the header to be present. On a list holding only the header, index
            // 1 is the end, so this appends. On an empty list it throws IndexOutOfBoundsException,
            // which is why onSharedPreferenceChanged defers the drink with drinkPending.
            home.records.add(1, record);
            home.recycler.getAdapter().notifyItemInserted(1);
            home.updateProgress(true);
            home.updateTipText();
            // The reminder row is refreshed 680 ms later, which is after the 480 ms progress
            // animation has finished.
            home.handler.postDelayed(new ReminderRefreshRunnable(home), 680L);
            ((NotificationManager) home.activity.getSystemService("notification")).cancel(Notifications.reminderId);
        }
    }

    /**
     * Re-reads both cup preferences into the existing CupVolume. It then refreshes the cup images,
     * the volume label, the "+volume well done" text and the header row. The header is rebound
     * with payload 0, so its volume text animates.
     */
    public static void reloadCup(HomeFragment home) {
        if (home == null) {
            return;
        }
        home.currentCup.customized = HealthSettings.getPrefs().getBoolean("PREF_USER_CUP_IS_CUSTOMIZE", false);
        home.currentCup.volume = HealthSettings.getPrefs().getFloat("PREF_USER_CUP_VOLUME", 200);
        home.cupImage.setImageResource(home.currentCup.getSelectedIconRes());
        home.cupIcon.setImageResource(home.currentCup.getAddIconRes());
        home.volumeView.setText(home.currentCup.getVolumeText());
        home.animText.setText(StringFormat.builder("+").append(home.currentCup.getVolumeText()).append(" ")
                .append(home.getString(R.string.well_done)).toString());
        home.notifyItemChanged(0);
    }

    /**
     * Rebinds the header with payload 1, meaning no text animation, and then asks
     * ReminderScheduler to recompute the next reminder time. The header is filled from the
     * provider before that update runs. The value returned on the last line is not used.
     */
    public static void refreshReminder(HomeFragment home) {
        home.notifyItemChanged(1);
        ReminderScheduler.updateNextRemindTime();
        ReminderScheduler.getNextRemindTimeFromProvider();
    }

    public static void startTextAnimation(HomeFragment home) {
        home.animateText();
    }

    /**
     * The int is forwarded as a payload, not a row index. Row 0 is always the one rebound.
     */
    public static void notifyItemChangedFor(HomeFragment home, int payload) {
        home.notifyItemChanged(payload);
    }

    public static List<DrinkRecord> getRecords(HomeFragment home) {
        return home.records;
    }

    public static MainActivity getActivity(HomeFragment home) {
        return home.activity;
    }

    public static RecyclerView getRecycler(HomeFragment home) {
        return home.recycler;
    }

    public static PopupWindow getPopup(HomeFragment home) {
        return home.popup;
    }

    public static void setPopup(HomeFragment home, PopupWindow popup) {
        home.popup = popup;
    }

    public static TextView getAnimText(HomeFragment home) {
        return home.animText;
    }

    public static float getAnimTextY(HomeFragment home) {
        return home.animTextY;
    }

    public static com.google.android.gms.ads.InterstitialAd getInterstitialAd(HomeFragment home) {
        return home.interstitialAd;
    }

    public static ImageView getGiftButton(HomeFragment home) {
        return home.giftButton;
    }

    public static ImageView getCupImage(HomeFragment home) {
        return home.cupImage;
    }

    public static TextView getVolumeView(HomeFragment home) {
        return home.volumeView;
    }

    public static ValueAnimator.AnimatorUpdateListener getUpdateListener(HomeFragment home) {
        return home.updateListener;
    }

    public static TextView getTotalView(HomeFragment home) {
        return home.totalView;
    }

    public static int getTotalVolume(HomeFragment home) {
        return home.totalVolume;
    }

    public static void setTotalVolume(HomeFragment home, int totalVolume) {
        home.totalVolume = totalVolume;
    }

    public static void setAnimator(HomeFragment home, ValueAnimator animator) {
        home.animator = animator;
    }

    public static void setAnimating(HomeFragment home, boolean animating) {
        home.animating = animating;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This cast requires the host to be MainActivity. Any other context fails here with
        // ClassCastException.
        activity = (MainActivity) context;
    }

    /**
     * The argument is a payload, not a position, and only row 0 is ever notified. Payload 0 makes
     * DrinkAdapter animate the volume text, and 1 sets it instantly. The header's time and volume
     * are refreshed from the scheduler and the current cup first. The method does nothing while
     * records is empty, there is no adapter, or there is no cup.
     */
    public final void notifyItemChanged(int payload) {
        if (records.isEmpty() || recycler.getAdapter() == null || currentCup == null) {
            return;
        }

        // Fixed size is on only for this notify, so RecyclerView can apply the single-item change
        // without requesting a layout of itself. It is switched back off afterwards.
        recycler.setHasFixedSize(true);
        records.get(0).time = ReminderScheduler.getNextRemindTimeFromProvider();
        records.get(0).volume = currentCup.volume;
        recycler.getAdapter().notifyItemChanged(0, payload);
        recycler.setHasFixedSize(false);
    }

    // Index 0 holds the next-reminder header, so counting starts at 1.
    public final int calculateTotal() {
        int total = 0;
        for (int i = 1; i < records.size(); i++) {
            // Each drink is converted to display units and rounded before summing, so rounding
            // adds up per drink. For example, two drinks of 2.4 units count as 4, not 5.
            total += Math.round(HealthSettings.toUnitValue(records.get(i).volume));
        }
        return total;
    }

    public final void updateProgress(boolean shouldAnimate) {
        // The goal is rounded in display units so that it matches calculateTotal's units in the
        // ratio and in the "total/target" text.
        int target = Math.round(HealthSettings.toUnitValue(HealthSettings.getDrinkTarget()));

        int newTotal = calculateTotal();

        // Cancelling the previous count animation first stops two animators from writing the count
        // text at once.
        if (animator != null) {
            animator.cancel();
        }
        if (progressView != null) {
            if (shouldAnimate) {
                // The count runs from the stored totalVolume to the new total over 480 ms.
                // CountTextUpdater receives the target so it can draw the same "total/target"
                // text.
                animator = ValueAnimator.ofInt(totalVolume, newTotal);
                animator.setDuration(480)
                        .addUpdateListener(new CountTextUpdater(this, target));
                animator.addListener(new AnimationEndResetListener(this));
                animator.start();
                DrinkProgress progress = progressView;
                float current = (float) newTotal / target;
                // The bar's ratio is capped at 1. For example, 1500 of 2000 gives 0.75, while 2500
                // of 2000 gives 1.25 and is drawn as 1.
                float ratio = current <= 1 ? current : 1;
                if (progress.progressAnimator != null) {
                    // The old progress animator loses its listeners so it can no longer drive the
                    // view. The new one starts from progress.progress, so the bar continues from
                    // where it currently stands.
                    progress.progressAnimator.removeAllUpdateListeners();
                }
                progress.progressAnimator = ValueAnimator.ofFloat(progress.progress, ratio);
                progress.progressAnimator.setDuration(480)
                        .addUpdateListener(new DrinkProgress.ProgressAnimatorListener(progress));
                progress.progressAnimator.start();
            } else {
                if (totalView != null) {
                    SpannableStringBuilder t = new SpannableStringBuilder();
                    // Builds text such as "1500/2000" followed by the capacity label, with the
                    // drunk amount colored and the label sized to 28 dp.
                    SpannableString s1 = new SpannableString(newTotal + "");
                    s1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff71b5ff")),
                            0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString s2 = new SpannableString(HealthSettings.getCapacityLabel());
                    s2.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPxInt(28)),
                            0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    t.append(s1).append("/").append(target + "").append(s2);
                    totalView.setText(t);
                }
                // The instant path passes the raw ratio to setProgress, without the cap used by
                // the animated path.
                progressView.setProgress((float) newTotal / target);
            }
        }
    }

    public final void updateTipText() {
        DrinkDataManager manager = DrinkDataManager.getInstance();
        TipTextListener listener = new TipTextListener();
        // The load runs on the manager's worker handler, and TipTextListener receives the daily
        // records. No view is touched here.
        manager.workerHandler.post(new DailyRecordsLoader(manager, null, listener));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout_ attributes on the layout's root element are not applied
        // against the container.
        View root = inflater.inflate(R.layout.fragment_home, null);

        tipView = root.findViewById(R.id.se);
        root.findViewById(R.id.more_tips).setOnClickListener(new OpenHealthClickListener(this));
        // tipView is assigned before the load is posted, so the callback always finds it set.
        updateTipText();

        totalView = root.findViewById(R.id.gl);
        progressView = root.findViewById(R.id.gi);
        cupImage = root.findViewById(R.id.rb);
        TextView changeCupText = root.findViewById(R.id.ra);
        cupIcon = root.findViewById(R.id.ai);
        volumeView = root.findViewById(R.id.aj);
        circleBg = root.findViewById(R.id.circle_bg);
        animText = root.findViewById(R.id.tv_animation);
        // Captured right after inflation, before any layout pass. It is only exposed through
        // getAnimTextY.
        animTextY = animText.getY();

        cupImage.setImageResource(currentCup.getSelectedIconRes());
        cupIcon.setImageResource(currentCup.getAddIconRes());
        volumeView.setText(currentCup.getVolumeText());
        animText.setText(StringFormat.builder("+").append(currentCup.getVolumeText()).append(" ")
                .append(getString(R.string.well_done)).toString());

        changeCupText.setOnClickListener(new OpenCupClickListener());
        // Kept in a field so other classes can get it through getUpdateListener.
        updateListener = new ScaleAnimatorListener(this);
        // The press listener built in the constructor is attached to this view.
        root.findViewById(R.id.ah).setOnTouchListener(touchListener);
        recycler = root.findViewById(R.id.gp);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        DrinkAdapter adapter = new DrinkAdapter(this, null);
        recycler.setAdapter(adapter);
        // The click listener is attached after setAdapter. It is read on every click, so clicks go
        // to EditPopupListener as soon as it is set.
        adapter.listener = new EditPopupListener(this);

        // MainActivity can pass today's records in the launch intent, which skips the asynchronous
        // load.
        Intent intent = activity.getIntent();
        if (null != intent) {
            ArrayList<DrinkRecord> data = intent.getParcelableArrayListExtra("EXTRA_KEY_DRINK_RECORD_DATA");
            if (null != data) {
                // The extra is removed once it is read, so a later onCreateView with the same
                // intent loads from DrinkDataManager instead.
                intent.removeExtra("EXTRA_KEY_DRINK_RECORD_DATA");
                // The header is built from the next reminder time and the current cup, matching
                // RecordsLoadedListener.
                records.add(new DrinkRecord(
                        ReminderScheduler.getNextRemindTimeFromProvider(),
                        currentCup.volume,
                        currentCup.volume,
                        currentCup.customized));
                records.addAll(data);
                updateProgress(false);
                updateTipText();
                recycler.getAdapter().notifyDataSetChanged();
                // Set here so that the first onResume sees today and only rebinds the header.
                lastUpdateTime = System.currentTimeMillis();
                if (drinkPending) {
                    drinkPending = false;
                    // Posting the deferred drink lets this method return the root first.
                    // addNewDrink then runs on a later pass of the handler.
                    handler.post(new AddNewDrinkRunnable(this));
                }
                // The early return on this path skips the gift button and the interstitial setup.
                // Those run only when records are loaded through loadTodayDrinks. The preference
                // listener is registered on both paths; it is unregistered in onDestroyView().
                HealthSettings.getPrefs().registerOnSharedPreferenceChangeListener(this);
                return root;
            }
        }

        // The load is asynchronous, so records can stay empty for a while. notifyItemChanged's
        // empty check and the drinkPending path both cover that window.
        DrinkDataManager.getInstance().loadTodayDrinks(
                new RecordsLoadedListener(this), null);

        giftButton = root.findViewById(R.id.btn_gift);
        giftButton.setOnClickListener(new HomeGiftClickListener(this));
        // The interstitial is created with the ad unit string from resources, and HomeAdListener
        // handles its events.
        interstitialAd = AdHelper.createInterstitial(activity, getString(R.string.banner_full_gift));
        interstitialAd.setAdListener(new HomeAdListener(this));

        // This is unregistered in onDestroyView().
        HealthSettings.getPrefs().registerOnSharedPreferenceChangeListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        HealthSettings.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the day is unchanged, only the header is rebound without animation. Otherwise the
        // list is reset to a lone header, the count is redrawn as 0 and lastUpdateTime moves to
        // now. On the asynchronous path lastUpdateTime is still 0 at the first resume, and
        // RecordsLoadedListener later replaces the list either way.
        if (DateUtils.isSameDay(lastUpdateTime, System.currentTimeMillis())) {
            notifyItemChanged(1);
        } else {
            records.clear();
            records.add(new DrinkRecord(
                    ReminderScheduler.getNextRemindTimeFromProvider(),
                    currentCup.volume,
                    currentCup.volume,
                    currentCup.customized));
            // The adapter is notified before updateProgress. With only the header left,
            // calculateTotal returns 0.
            recycler.getAdapter().notifyDataSetChanged();
            lastUpdateTime = System.currentTimeMillis();
            updateProgress(false);
            // An unlock flag left from earlier is consumed on a new day. The list holds only the
            // header, so addNewDrink's add(1, ...) appends.
            if (HealthSettings.isUnlockDrink()) {
                HealthSettings.setUnlockDrink(false);
                addNewDrink(this);
                animateText();
            }
        }
    }

    public final void animateText() {
        // The offset from the text's vertical center to the circle's top. For example, text at Y
        // 400 and height 60 with the circle at Y 100 gives 330. getHeight() / 2 is integer
        // division, so a height of 61 adds 30.
        float dy = animText.getY() + animText.getHeight() / 2 - circleBg.getY();
        // The animated value runs from 0 to 1800 over 1800 ms. FadeTranslateListener receives it
        // together with dy, and ResetAnimatorListener runs at the end.
        ValueAnimator va = ObjectAnimator.ofFloat(0, 1800);
        va.addUpdateListener(new FadeTranslateListener(this, dy));
        va.addListener(new ResetAnimatorListener(this));
        va.setDuration(1800);
        va.start();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // notifyItemChanged indexes into records. The catch absorbs an
        // IndexOutOfBoundsException when a preference changes before the list is filled.
        try {
            // clear() reports a null key under Robolectric (and to apps targeting Android 11), as on a data reset.
            if (key == null) {
                return;
            }
            switch (key) {
                case "PREF_DRINK_TARGET": // fall through
                case "PREF_CAPACITY":
                    // A target or unit change redraws the total without animation and reloads the
                    // cup, whose volume text depends on the unit. This happens only while the
                    // fragment is attached.
                    if (activity != null && isAdded()) {
                        updateProgress(false);
                        reloadCup(this);
                    }
                    break;
                case "PREF_KEY_UNLOCK_DRINK":
                    // The flag is cleared before the drink is added, so one unlock adds one drink.
                    // Before today's records are loaded, the drink is added once they are.
                    if (HealthSettings.isUnlockDrink()) {
                        HealthSettings.setUnlockDrink(false);
                        if (records.isEmpty()) {
                            drinkPending = true;
                        } else {
                            addNewDrink(this);
                        }
                        // The text animation runs even when the drink is deferred until records
                        // load.
                        animateText();
                    }
                    break;
                case "PREF_KEY_NEXT_DRINK_REMIND_TIME":
                    // A new reminder time rebinds the header with payload 0, so its volume text
                    // animates.
                    notifyItemChanged(0);
                    break;
            }
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    class OpenCupClickListener implements View.OnClickListener {
        public OpenCupClickListener() {}

        @Override
        public final void onClick(View v) {
            // The dialog cannot be dismissed by tapping outside. It is shown only while the
            // activity is not finishing, because showing a window for a finishing activity can
            // fail on its token.
            Dialog dialog = new CupSelectDialog(HomeFragment.this, R.style.Dialog, null);
            dialog.setCanceledOnTouchOutside(false);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Cup picker dialog. The grid holds the stock cups, then the user's custom cups, then one add
     * tile at the end. selectedIndex is -1 until a cup is picked, and previousIndex marks the cup
     * whose check animation must run in reverse.
     */
    class CupSelectDialog extends Dialog {

        public final HomeFragment owner;
        public List<CupVolume> cups;
        public CupAdapter adapter;
        public int selectedIndex = -1;
        public int previousIndex = -1;

        public CupSelectDialog(HomeFragment fragment, int themeResId,
                               OpenHealthClickListener openHealthClickListener) {
            super(fragment.activity, themeResId);
            owner = fragment;
        }

        public static List<CupVolume> getCups(CupSelectDialog dialog) {
            return dialog.cups;
        }

        public static CupAdapter getCupAdapter(CupSelectDialog dialog) {
            return dialog.adapter;
        }

        public static int getSelectedIndex(CupSelectDialog dialog) {
            return dialog.selectedIndex;
        }

        public static void setSelectedIndex(CupSelectDialog dialog, int index) {
            dialog.selectedIndex = index;
        }

        public static int getPreviousIndex(CupSelectDialog dialog) {
            return dialog.previousIndex;
        }

        public static void setPreviousIndex(CupSelectDialog dialog, int index) {
            dialog.previousIndex = index;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_change_cup);
            // Stock cups, in millilitre-style values, which CupAdapter maps to animation names.
            int[] stockVolumes = {100, 125, 150, 175, 200, 300, 400};
            cups = new ArrayList<>();
            for (int cup : stockVolumes) {
                cups.add(new CupVolume(cup, false));
            }

            List<Float> customVolumes = new ArrayList<>();
            // Custom volumes are stored as one comma-separated preference. An empty string splits
            // into a single empty piece, which the isEmpty check drops. A non-numeric piece makes
            // Float.valueOf throw NumberFormatException.
            for (String vol : HealthSettings.getPrefs().getString("PREF_USER_CUSTOMIZE_CUPS_VOLUME", "").split(",")) {
                if (!TextUtils.isEmpty(vol)) {
                    customVolumes.add(Float.valueOf(vol));
                }
            }
            for (Float customVolume : customVolumes) {
                cups.add(new CupVolume(customVolume, true));
            }
            // This volume-0 customized entry is the add tile. CupAdapter treats the last position
            // as that tile no matter what it holds.
            cups.add(new CupVolume(0, true));

            final View inputContainer = findViewById(R.id.f1);
            final View pickerContainer = findViewById(R.id.rd);
            final EditText volumeInput = findViewById(R.id.h1);
            // When the input gains focus, the listener clears FLAG_ALT_FOCUSABLE_IM so the soft
            // keyboard can work with this dialog window.
            volumeInput.setOnFocusChangeListener(new FocusListener());
            TextView unit = findViewById(R.id.er);
            unit.setText(HealthSettings.getCapacityLabel());

            RecyclerView cupPicker = findViewById(R.id.rc);
            cupPicker.setHasFixedSize(true);
            cupPicker.setLayoutManager(new GridLayoutManager(activity, 3));
            adapter = new CupAdapter();
            cupPicker.setAdapter(adapter);
            ViewGroup.LayoutParams lp = cupPicker.getLayoutParams();
            // The grid has three columns. Six or fewer items get two rows of height, and anything
            // more gets three. For example, two custom cups give 7 + 2 + 1 = 10 items, so the
            // height is three rows.
            int lines = cups.size() <= 6 ? 2 : 3;
            lp.height = (int) (WaterApp.appContext.getResources().getDimension(R.dimen.height_view) * lines);
            cupPicker.requestLayout();
            adapter.clickListener = new CupGridClickListener(this, pickerContainer, inputContainer, volumeInput);
            findViewById(R.id.d3).setOnClickListener(new DismissClickListener());
            findViewById(R.id.mq).setOnClickListener(new ConfirmClickListener());
            findViewById(R.id.ey).setOnClickListener(new CancelInputClickListener(this, pickerContainer, inputContainer, volumeInput));
            findViewById(R.id.f2).setOnClickListener(new AddCupClickListener(this, volumeInput, cupPicker, pickerContainer, inputContainer));
            // An empty BitmapDrawable replaces the window's default background.
            getWindow().setBackgroundDrawable(new BitmapDrawable());
        }

        class ConfirmClickListener implements View.OnClickListener {
            public ConfirmClickListener() {}

            @Override
            public final void onClick(View v) {
                // Confirming with nothing picked only dismisses the dialog. Otherwise both cup
                // preferences are written, and reloadCup reads them back into currentCup.
                if (selectedIndex != -1) {
                    HealthSettings.setCupCustomized(cups.get(selectedIndex).customized);
                    HealthSettings.setCupVolume(cups.get(selectedIndex).volume);
                    reloadCup(HomeFragment.this);
                }
                dismiss();
            }
        }

        class DismissClickListener implements View.OnClickListener {
            public DismissClickListener() {}

            @Override
            public final void onClick(View v) {
                dismiss();
            }
        }

        class FocusListener implements View.OnFocusChangeListener {
            public FocusListener() {}

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        }

        class CupAdapter
                extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            /**
             * These keep the most recently started animators, and each selected or deselected bind
             * replaces them.
             */
            public ObjectAnimator alphaAnimator;
            public OnItemClickListener clickListener;
            public ObjectAnimator translateAnimator;

            @Override
            public final int getItemCount() {
                return cups.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CupViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_cup, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
                CupViewHolder holder = (CupViewHolder) h;
                // The last position is always the add tile, with a "customize" label and its own
                // animation.
                if (position == cups.size() - 1) {
                    AppUtils.setupAnimation(holder.cupView, "cup_add", 2, false);
                    holder.label.setText(HomeFragment.this.getString(R.string.customize));
                } else {
                    CupVolume cup = cups.get(position);
                    if (!cup.customized) {
                        String cupName;
                        // Stock cups are matched by rounded volume. Any volume not listed, such as
                        // 100, falls to "cup100". Every custom cup uses "cup0".
                        switch (Math.round(cup.volume)) {
                            case 125:
                                cupName = "cup125";
                                break;
                            case 150:
                                cupName = "cup150";
                                break;
                            case 175:
                                cupName = "cup175";
                                break;
                            case 200:
                                cupName = "cup200";
                                break;
                            case 300:
                                cupName = "cup300";
                                break;
                            case 400:
                                cupName = "cup400";
                                break;
                            default:
                                cupName = "cup100";
                                break;
                        }
                        AppUtils.setupAnimation(holder.cupView, cupName, 2, false);
                    } else {
                        AppUtils.setupAnimation(holder.cupView, "cup0", 2, false);
                    }
                    holder.label.setText(cups.get(position).getVolumeText());
                    // The selected cup rises 8 dp and fades its check icon in. The previously
                    // selected cup (previousIndex) goes back down and fades the icon out.
                    if (position == selectedIndex) {
                        holder.label.setTextColor(HomeFragment.this.getResources().getColor(R.color.bf));
                        holder.checkIcon.setVisibility(View.VISIBLE);

                        translateAnimator = ObjectAnimator.ofFloat(holder.cupView, "translationY",
                                0, -ScreenUtils.dpToPxInt(8));
                        translateAnimator.setDuration(300).start();

                        alphaAnimator = ObjectAnimator.ofFloat(holder.checkIcon, "alpha", 0, 1);
                        alphaAnimator.addUpdateListener(new WaterLevelAnimatorListener(this, holder));
                        alphaAnimator.setDuration(300).start();
                    } else if (position == previousIndex) {
                        translateAnimator = ObjectAnimator.ofFloat(holder.cupView, "translationY",
                                -ScreenUtils.dpToPxInt(8), 0);
                        translateAnimator.setDuration(300).start();
                        holder.label.setTextColor(HomeFragment.this.getResources().getColor(R.color.b3));
                        alphaAnimator = ObjectAnimator.ofFloat(holder.checkIcon, "alpha", 1, 0);
                        alphaAnimator.setDuration(300).start();
                        holder.cupView.clearAnimation();
                    } else {
                        // Unselected rows hide the check icon and nudge it sideways to fit each
                        // cup's art. Custom cups get -0.5 dp. Stock cups get 0.5 dp for 100 and
                        // 400, -2.5 dp for 200, 1 dp for 300 and 0 for 125, 150 and 175.
                        float offset = -ScreenUtils.dpToPx(0.5f);
                        ImageView checkIcon = holder.checkIcon;
                        if (!cup.customized) {
                            switch (Math.round(cup.volume)) {
                                case 100:
                                case 400:
                                    offset = ScreenUtils.dpToPx(0.5f);
                                    break;
                                case 200:
                                    offset = -ScreenUtils.dpToPx(2.5f);
                                    break;
                                case 300:
                                    offset = ScreenUtils.dpToPx(1f);
                                    break;
                                default:
                                    offset = ScreenUtils.dpToPxInt(0);
                                    break;
                            }
                        }
                        checkIcon.setTranslationX(offset);
                        holder.checkIcon.setVisibility(View.GONE);
                    }
                }
            }

            class CupViewHolder
                    extends RecyclerView.ViewHolder
                    implements View.OnClickListener {

                public ImageView checkIcon;
                public TextView label;
                public LottieAnimationView cupView;

                public CupViewHolder(View itemView) {
                    super(itemView);
                    itemView.findViewById(R.id.item_cup).setOnClickListener(this);
                    checkIcon = itemView.findViewById(R.id.i9);
                    label = itemView.findViewById(R.id.es);
                    cupView = itemView.findViewById(R.id.cup_view);
                }

                @Override
                public final void onClick(View v) {
                    // getAdapterPosition() is -1 while the holder is not bound to a position. Clicks
                    // in that state are ignored.
                    if (clickListener != null && getAdapterPosition() != -1) {
                        clickListener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            }
        }

    }

    /**
     * Timeline adapter over the fragment's records. Row 0 is the reminder header and every other
     * row is a drink. rowCup holds the cup of the last bound drink row and is overwritten on each
     * bind.
     */
    class DrinkAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public OnItemClickListener listener;
        public CupVolume rowCup;
        public final HomeFragment home;

        public DrinkAdapter(HomeFragment home, OpenHealthClickListener openHealthClickListener) {
            this.home = home;
        }

        @Override
        public final int getItemCount() {
            return records.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DrinkViewHolder(LayoutInflater.from(activity).
                    inflate(R.layout.item_drink, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            // Binding happens in the payload overload.
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position, List<Object> payloads) {
            DrinkViewHolder holder = (DrinkViewHolder) h;

            // These match the ints that notifyItemChanged forwards as payloads.
            final int PAYLOAD_ANIMATE = 0;
            final int PAYLOAD_INSTANT = 1;
            if (position != 0) {
                // The cup animation stops at the drunk share of the cup. For example, 150 drunk
                // from a 200 cup plays to 0.75.
                rowCup = records.get(position).cup;
                holder.itemView.setClickable(true);
                AppUtils.setupAnimation(holder.drinkCup, rowCup.getCupName(), 3, false);

                float progress = records.get(position).volume / rowCup.volume;
                holder.drinkCup.setMaxProgress(progress);
                holder.drinkCup.playAnimation();

                // The last row's timeline line is hidden.
                holder.timelineLine.setVisibility(position ==
                        records.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                holder.editIcon.setVisibility(View.VISIBLE);
                holder.shareIcon.setVisibility(View.VISIBLE);
                holder.hintText.setVisibility(View.GONE);
                // Drink rows show their own time, formatted in the default locale.
                holder.timeText.setText(DateUtils.formatTime(new Date(records.get(position).time).getTime(),
                        Locale.getDefault()));
            } else {
                // The header is not clickable and hides the edit and share icons. Its timeline
                // line is hidden when it is the only row.
                holder.itemView.setClickable(false);
                holder.timelineLine.setVisibility(records.size() == 1 ? View.INVISIBLE : View.VISIBLE);
                holder.editIcon.setVisibility(View.INVISIBLE);
                holder.shareIcon.setVisibility(View.INVISIBLE);
                holder.hintText.setVisibility(View.VISIBLE);
                // The header shows the turn-off string when getReminderMode() returns 300 or when
                // the next reminder is more than 7 days away. Otherwise it shows the reminder
                // time.
                holder.timeText.setText(HealthSettings.getReminderMode() ==
                        300 || DateUtils.daysBetween(System.currentTimeMillis(), records.get(position).time) >
                        7 ?
                        activity.getString(R.string.turn_off) :
                        DateUtils.formatTime(new Date(records.get(position).time).getTime(),
                                Locale.getDefault()));
                // The header replaces the Lottie cup with a static clock drawable.
                holder.drinkCup.setImageResource(R.drawable.ic_time);
            }

            // Full binds, such as after notifyDataSetChanged, carry no payload and animate the
            // text. Payloads are unboxed as Integer, so only int payloads may be sent.
            if (!payloads.isEmpty()) {
                switch ((int) payloads.get(0)) {
                    case PAYLOAD_ANIMATE:
                        holder.volumeSwitcher.setText(records.get(position).getVolumeText());
                        break;
                    case PAYLOAD_INSTANT:
                        holder.volumeSwitcher.setCurrentText(records.get(position).getVolumeText());
                        break;
                }
            } else {
                holder.volumeSwitcher.setText(records.get(position).getVolumeText());
            }
        }

        class DrinkViewHolder
                extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final DrinkAdapter adapter = DrinkAdapter.this;
            public ImageView timelineLine;
            public ImageView editIcon;
            public ImageView shareIcon;
            public LottieAnimationView drinkCup;
            public TextSwitcher volumeSwitcher;
            public TextView timeText;
            public TextView hintText;

            public DrinkViewHolder(View itemView) {
                super(itemView);
                // Clicks come from this child view. The position is forwarded only while the
                // holder is bound.
                itemView.findViewById(R.id.ed).setOnClickListener(this);
                timelineLine = itemView.findViewById(R.id.g7);
                editIcon = itemView.findViewById(R.id.g8);
                shareIcon = itemView.findViewById(R.id.dd);
                drinkCup = itemView.findViewById(R.id.ic_drink);
                timeText = itemView.findViewById(R.id.g_);
                volumeSwitcher = itemView.findViewById(R.id.gx);
                // The factory must be set before any setText or setCurrentText call, because
                // TextSwitcher builds its two child views from it.
                volumeSwitcher.setFactory(new TextViewFactory(this, DrinkAdapter.this));
                hintText = itemView.findViewById(R.id.fj);
            }

            @Override
            public final void onClick(View v) {
                if (listener != null && getAdapterPosition() != -1) {
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Receives today's drinks from DrinkDataManager and rebuilds records as header plus loaded
     * drinks. It then redraws progress and the tip without animation, notifies the adapter and
     * stamps lastUpdateTime. It returns early if the views have not been created yet.
     */
    class RecordsLoadedListener
            implements DrinkDataManager.DrinkListCallback {
        public final HomeFragment home;

        @Override
        public final void onDrinksLoaded(List<DrinkRecord> recordsList) {
            if (currentCup == null || recycler == null) {
                return;
            }

            records.clear();
            records.add(new DrinkRecord(
                    ReminderScheduler.getNextRemindTimeFromProvider(),
                    currentCup.volume,
                    currentCup.volume,
                    currentCup.customized));
            records.addAll(recordsList);
            // Progress and the tip are refreshed before the adapter is notified. Both read only
            // records, not the views of its rows.
            HomeFragment.refreshAll(HomeFragment.this, false);
            if (recycler.getAdapter() != null) {
                recycler.getAdapter().notifyDataSetChanged();
            }

            lastUpdateTime = System.currentTimeMillis();
            if (drinkPending) {
                drinkPending = false;
                // A drink requested by an unlock before loading finished is added once, on a later
                // handler pass.
                handler.post(new AddDrinkRunnable());
            }
        }

        public RecordsLoadedListener(HomeFragment homeFragment) {
            home = homeFragment;
        }

        class AddDrinkRunnable implements Runnable {
            @Override
            public final void run() {
                HomeFragment.addNewDrink(home);
            }
        }
    }

    /**
     * Edits the drunk amount of the drink at position as a quarter, half, three quarters or a full
     * cup. fraction holds the last chosen share and starts at 1. filling tells whether the cup
     * animation plays forward. firstRun stops the first, programmatic selection from playing it.
     */
    class EditDrinkDialog extends Dialog {
        public final HomeFragment home;
        public LottieAnimationView cupAnimation;
        public CupVolume cupData;
        public float originalVolume;
        public DrinkRecord record;
        public long recordTime;
        public int selectedIndex;
        public boolean filling;
        public int position;
        public float fraction = 1;
        public boolean firstRun;

        public EditDrinkDialog(HomeFragment home, Context context,
                               int position) {
            super(context);
            this.home = home;
            this.position = position;
        }

        public static long getRecordTime(EditDrinkDialog dialog) {
            return dialog.recordTime;
        }

        public static void setRecordTime(EditDrinkDialog dialog, long time) {
            dialog.recordTime = time;
        }

        public static DrinkRecord getRecord(EditDrinkDialog dialog) {
            return dialog.record;
        }

        public static int getSelectedIndex(EditDrinkDialog dialog) {
            return dialog.selectedIndex;
        }

        public static int getPosition(EditDrinkDialog dialog) {
            return dialog.position;
        }

        public static boolean isFilling(EditDrinkDialog dialog) {
            return dialog.filling;
        }

        public static float getFraction(EditDrinkDialog dialog) {
            return dialog.fraction;
        }

        public static LottieAnimationView getCupAnimation(EditDrinkDialog dialog) {
            return dialog.cupAnimation;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_edit_drink);
            firstRun = true;
            record = home.records.get(position);
            recordTime = record.time;
            originalVolume = record.volume;
            cupData = record.cup;
            cupAnimation = findViewById(R.id.cup_edit);
            AppUtils.setupAnimation(cupAnimation, cupData.getCupName(), 2, false);

            // The full volume of the record's cup, which is the base for all four choices.
            final float volume = record.cup.volume;
            // The cup opens showing the stored share. For example, 100 of 200 shows at 0.5.
            cupAnimation.setProgress(originalVolume / cupData.volume);

            TextView quarter = findViewById(R.id.td);
            quarter.setText(HealthSettings.formatCapacity(volume / 4, true));

            TextView half = findViewById(R.id.te);
            half.setText(HealthSettings.formatCapacity(volume / 2, true));

            TextView threeQuarter = findViewById(R.id.tf);
            threeQuarter.setText(HealthSettings.formatCapacity(3 * volume / 4, true));

            TextView full = findViewById(R.id.tg);
            full.setText(HealthSettings.formatCapacity(volume, true));

            RadioButton quarterBtn = findViewById(R.id.t_);
            // The listeners are attached before setChecked below, so the initial selection runs
            // them and sets fraction, filling and the colors.
            quarterBtn.setOnCheckedChangeListener(new QuarterCheckListener(this));

            RadioButton halfBtn = findViewById(R.id.ta);
            halfBtn.setOnCheckedChangeListener(new HalfCupCheckListener(this));

            RadioButton threeQuarterBtn = findViewById(R.id.tb);
            threeQuarterBtn.setOnCheckedChangeListener(new ThreeQuarterCheckListener(this));

            RadioButton fullBtn = findViewById(R.id.tc);
            fullBtn.setOnCheckedChangeListener(new FullCupCheckListener(this));

            findViewById(R.id.t6).setOnClickListener(new SelectFirstRadioListener(this,
                    quarterBtn, halfBtn, threeQuarterBtn, fullBtn));
            findViewById(R.id.t7).setOnClickListener(new SelectSecondRadioListener(this,
                    quarterBtn, halfBtn, threeQuarterBtn, fullBtn));
            findViewById(R.id.t8).setOnClickListener(new SelectThirdRadioListener(this,
                    quarterBtn, halfBtn, threeQuarterBtn, fullBtn));
            findViewById(R.id.t9).setOnClickListener(new SelectFourthRadioListener(this,
                    quarterBtn, halfBtn, threeQuarterBtn, fullBtn));

            // Exact float comparison: with a 200 cup, 50, 100 and 150 match a quarter, a half and
            // three quarters. Any other amount, such as 120, selects a full cup.
            if (volume / 4 == record.volume) {
                quarterBtn.setChecked(true);
            } else if (volume / 2 == record.volume) {
                halfBtn.setChecked(true);
            } else if (volume * 3 / 4 == record.volume) {
                threeQuarterBtn.setChecked(true);
            } else {
                fullBtn.setChecked(true);
            }

            TextView timeText = findViewById(R.id.h4);
            Button confirmBtn = findViewById(R.id.mq);
            timeText.setText(DateUtils.formatTime(record.time));
            timeText.setOnClickListener(
                    new TimePickerClickListener(this, timeText, confirmBtn));

            findViewById(R.id.d3).setOnClickListener(new CloseClickListener(this));
            // The full cup volume is handed to the confirm listener, which works out the new
            // amount from the selection.
            confirmBtn.setOnClickListener(new AddDrinkListener(this, volume));
            getWindow().setBackgroundDrawable(new BitmapDrawable());
        }

        /**
         * Colors the checked radio and its label, and greys the other three. It sets the animation
         * speed to 2 when filling and -2 when emptying, and adds a ThresholdUpdateListener.
         * Playback resumes only after the first call, which comes from onCreate's setChecked, so
         * the dialog opens with the cup still.
         */
        public void applySelection(EditDrinkDialog dialog, int checkedRadioId, int checkedLabelId,
                                   int otherRadioId1, int otherLabelId1, int otherRadioId2,
                                   int otherLabelId2, int otherRadioId3, int otherLabelId3) {
            RadioButton rb1 = dialog.findViewById(checkedRadioId);
            rb1.setTextColor(dialog.home.activity.getResources().getColor(R.color.gz));
            TextView tv1 = dialog.findViewById(checkedLabelId);
            tv1.setTextColor(dialog.home.activity.getResources().getColor(R.color.b3));
            RadioButton rb2 = dialog.findViewById(otherRadioId1);
            rb2.setTextColor(dialog.home.activity.getResources().getColor(R.color.b4));
            TextView tv2 = dialog.findViewById(otherLabelId1);
            tv2.setTextColor(dialog.home.activity.getResources().getColor(R.color.b4));
            RadioButton rb3 = dialog.findViewById(otherRadioId2);
            rb3.setTextColor(dialog.home.activity.getResources().getColor(R.color.b4));
            TextView tv3 = dialog.findViewById(otherLabelId2);
            tv3.setTextColor(dialog.home.activity.getResources().getColor(R.color.b4));
            RadioButton rb4 = dialog.findViewById(otherRadioId3);
            rb4.setTextColor(dialog.home.activity.getResources().getColor(R.color.b4));
            TextView tv4 = dialog.findViewById(otherLabelId3);
            tv4.setTextColor(dialog.home.activity.getResources().getColor(R.color.b4));

            dialog.cupAnimation.setSpeed(dialog.filling ? 2 : -2);
            dialog.cupAnimation.addAnimatorUpdateListener(new ThresholdUpdateListener(this, dialog));

            if (!firstRun) {
                dialog.cupAnimation.resumeAnimation();
            }
            firstRun = false;
        }

        class FullCupCheckListener implements CompoundButton.OnCheckedChangeListener {
            public final EditDrinkDialog dialog;

            public FullCupCheckListener(EditDrinkDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // This is set before fraction is overwritten so the comparison uses the
                    // previous selection. Because the full cup is the largest fraction, filling is
                    // always true here.
                    filling = !(dialog.fraction > 1);
                    dialog.fraction = 1;
                    applySelection(dialog, R.id.tc,
                            R.id.tg, R.id.t_, R.id.td,
                            R.id.ta, R.id.te, R.id.tb, R.id.tf);
                    dialog.selectedIndex = 4;
                }
            }
        }

        class ThreeQuarterCheckListener implements CompoundButton.OnCheckedChangeListener {
            public final EditDrinkDialog dialog;

            public ThreeQuarterCheckListener(EditDrinkDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Filling is true when the new share is at least the old one. For example,
                    // going from a full cup to 0.75 gives false, so the cup plays backwards.
                    filling = !(dialog.fraction > 0.75f);
                    dialog.fraction = 0.75f;
                    applySelection(dialog, R.id.tb,
                            R.id.tf, R.id.t_,
                            R.id.td, R.id.ta, R.id.te,
                            R.id.tc, R.id.tg);
                    dialog.selectedIndex = 3;
                }
            }
        }

        class HalfCupCheckListener implements CompoundButton.OnCheckedChangeListener {
            public final EditDrinkDialog dialog;

            public HalfCupCheckListener(EditDrinkDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // For example, opening a record at half a cup compares against the starting
                    // fraction 1. That gives false and speed -2, but firstRun keeps the animation
                    // still.
                    filling = !(dialog.fraction > 0.5f);
                    dialog.fraction = 0.5f;
                    applySelection(dialog, R.id.ta,
                            R.id.te, R.id.t_, R.id.td,
                            R.id.tb, R.id.tf, R.id.tc, R.id.tg);
                    dialog.selectedIndex = 2;
                }
            }
        }

        class QuarterCheckListener implements CompoundButton.OnCheckedChangeListener {
            public final EditDrinkDialog dialog;

            public QuarterCheckListener(EditDrinkDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A quarter is the smallest share, so this is false unless the previous choice
                    // was also a quarter.
                    filling = !(dialog.fraction > 0.25f);
                    dialog.fraction = 0.25f;
                    applySelection(dialog, R.id.t_,
                            R.id.td, R.id.ta, R.id.te, R.id.tb,
                            R.id.tf, R.id.tc, R.id.tg);
                    // selectedIndex runs from 1 for a quarter to 4 for a full cup.
                    dialog.selectedIndex = 1;
                }
            }
        }

        class CloseClickListener implements View.OnClickListener {
            public final EditDrinkDialog dialog;

            public CloseClickListener(EditDrinkDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }

        }
    }

    class TipTextListener
            implements DrinkDataManager.DailyRecordCallback {

        public TipTextListener() {}

        @Override
        public final void onRecordsLoaded(List<DailyRecord> recordList) {
            // The result can arrive after the fragment is detached. isAdded() guards against
            // touching views that are gone.
            if (activity != null && isAdded()) {
                // An empty daily record list shows the start-drinking prompt instead of a tip.
                if (recordList.size() == 0) {
                    tipView.setText(activity.getString(R.string.start_drink));
                } else {
                    // nextInt(7) returns 0 to 6, one of the seven tips. The default case is never
                    // reached.
                    int index = new Random().nextInt(7);
                    String tip;
                    switch (index) {
                        case 0:
                            tip = activity.getString(R.string.health_content_1);
                            break;
                        case 1:
                            tip = activity.getString(R.string.health_content_2);
                            break;
                        case 2:
                            tip = activity.getString(R.string.health_content_3);
                            break;
                        case 3:
                            tip = activity.getString(R.string.health_content_4);
                            break;
                        case 4:
                            tip = activity.getString(R.string.health_content_5);
                            break;
                        case 5:
                            tip = activity.getString(R.string.health_content_6);
                            break;
                        case 6:
                            tip = activity.getString(R.string.health_content_7);
                            break;
                        default:
                            tip = activity.getString(R.string.home_some_small);
                            break;
                    }
                    tipView.setText(tip);
                }
                // The tip view is made visible in both branches once a result arrives.
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Both holders call this only with an adapter position other than -1.
         */
        void onItemClick(View view, int position);
    }
}
