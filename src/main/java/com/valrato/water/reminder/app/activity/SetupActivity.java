/*
 * Runs a first-launch setup wizard with five pages: intro, gender, weight, wake-up time and
 * bedtime, tracked by step from 0 to 4. NextClickListener moves forward one page and writes the
 * values from the page being left into HealthSettings. onBackStep moves back one page and saves
 * the time pickers when leaving step 3 or 4. Each change shows only the two panels involved and
 * plays paired animators whose listeners move and fade them. While runningAnimations, counted by
 * StepCounterListener, is non-zero, the Next buttons and the hardware back key ignore input.
 * Finishing works out a cup volume from the waking span and the drink target, starts reminders and
 * opens MainActivity.
 */
package com.valrato.water.reminder.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.settings.AppFlags;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import app.settings.HealthSettings;
import app.ui.callbacks.SetupSlideEndListener;
import app.ui.callbacks.SetupHourChangeListener;
import app.ui.callbacks.SetupMinuteChangeListener;
import app.ui.callbacks.PickerIncrementTask;
import app.ui.callbacks.SetupFadeInListener;
import app.ui.callbacks.SetupDelayedTask;
import app.ui.callbacks.FemaleOptionClick;
import app.ui.callbacks.SetupToGuideAnimEnd;
import app.ui.callbacks.SetupSlideUpdateListener;
import app.ui.callbacks.SetupShowEndListener;
import app.ui.callbacks.SetupSlideAnimator;
import app.ui.callbacks.SetupAlphaEndListener;
import app.ui.callbacks.SetupTextSlideListener;
import app.ui.callbacks.MaleOptionClick;
import app.ui.callbacks.SetupBackClickListener;
import app.ui.callbacks.SetupSecondaryClickListener;
import app.ui.callbacks.SetupTabClickListener;
import app.ui.callbacks.SetupHideAnimEnd;
import app.ui.callbacks.ClockPickerListener;
import app.ui.callbacks.ClockDisplayListener;
import app.ui.callbacks.SetupFadeOutEndListener;
import app.ui.callbacks.SetupSlideInListener;
import app.ui.callbacks.WeightFadeInListener;
import app.ui.callbacks.SetupHideListener;
import app.ui.callbacks.WeightPickerIncrementTask;
import app.ui.callbacks.SetupHideEndListener;
import app.ui.callbacks.SetupEnterListener;
import app.ui.callbacks.WeightUnitPickerListener;
import app.ui.callbacks.SetupSlideListener;
import app.ui.callbacks.SetupPickerListener;
import app.animation.BezierInterpolator;
import app.ui.ScreenUtils;
import app.ui.chart.axis.DateUtils;

import java.util.ArrayList;

public class SetupActivity extends AppCompatActivity {
    public ImageView wakeUpTabIcon;
    public ImageView bedTimeTabIcon;
    public LinearLayout introLayout;
    public LinearLayout genderLayout;
    public LinearLayout weightLayout;
    public LinearLayout wakeUpLayout;
    public LinearLayout bedTimeLayout;
    public TextView femaleText;
    public TextView maleText;
    public ImageView weightImage;
    public ImageView wakeUpImage;
    public ImageView bedTimeImage;
    public NumberPickerView weightPicker;
    public NumberPickerView weightUnitPicker;
    public NumberPickerView wakeUpHourPicker;
    public NumberPickerView wakeUpColonPicker;
    public NumberPickerView wakeUpMinutePicker;
    public NumberPickerView bedTimeHourPicker;
    public NumberPickerView bedTimeColonPicker;
    public NumberPickerView bedTimeMinutePicker;
    public LinearLayout femaleOption;
    public LinearLayout maleOption;
    /**
     * Snapshot of weightImage's translationX, taken when Next leaves step 2. wakeUpTranslationX
     * below does the same for wakeUpImage when Next leaves step 3.
     */
    public float weightTranslationX;
    public float wakeUpTranslationX;
    /**
     * Holds only the latest gender slide animator, so genderSlideAnimator can cancel one that is
     * still running before it builds the next one.
     */
    public ValueAnimator slideAnimator;
    public Button startButton;
    public Button nextButton;
    public ImageView backButton;
    public RelativeLayout tabLayout;
    /**
     * Read once in onCreate. It is the slide distance for the intro, the start button and the
     * parked gender options, and its negative is the gender slide offset.
     */
    public int screenWidth;
    // 正在运行的切换动画数量，非 0 时不响应下一步和返回键
    public int runningAnimations;
    public TextView secondTitle;
    public TextView firstTitle;
    /**
     * Set by the first back press on the intro page. onBackStep finishes setup only if this is
     * still true on the next press.
     */
    public boolean exitPending;
    public ImageView genderTabIcon;
    public ImageView weightTabIcon;
    /**
     * Current page: 0 intro, 1 gender, 2 weight, 3 wake-up, 4 bedtime. Next and onBackStep change
     * it before starting the animators, so while a transition runs it already names the target
     * page.
     */
    public int step = 0;
    /**
     * Snapshot of femaleOption's translationX, taken when Next leaves the gender page.
     */
    public float genderTranslationX = 0.0f;
    /**
     * One listener instance is shared by all four tab icons.
     */
    public View.OnClickListener tabClickListener = new SetupTabClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        this.tabLayout = findViewById(R.id.ln_tab_setup);
        this.genderTabIcon = findViewById(R.id.tab_ic_gender);
        this.weightTabIcon = findViewById(R.id.tab_ic_weight);
        this.wakeUpTabIcon = findViewById(R.id.tab_ic_wake_up);
        this.bedTimeTabIcon = findViewById(R.id.tab_ic_bed_time);
        // The gender tab is not disabled here. The other three tabs start disabled, and Next
        // enables each one when it first reaches that step.
        this.genderTabIcon.setOnClickListener(this.tabClickListener);
        this.weightTabIcon.setEnabled(false);
        this.weightTabIcon.setOnClickListener(this.tabClickListener);
        this.wakeUpTabIcon.setEnabled(false);
        this.wakeUpTabIcon.setOnClickListener(this.tabClickListener);
        this.bedTimeTabIcon.setEnabled(false);
        this.bedTimeTabIcon.setOnClickListener(this.tabClickListener);
        this.firstTitle = findViewById(R.id.jf);
        this.secondTitle = findViewById(R.id.jg);
        this.startButton = findViewById(R.id.ia);
        // The intro start button and the per-page next button each get a NextClickListener, which
        // branches on step. Either button therefore advances from whatever page is current.
        this.startButton.setOnClickListener(new NextClickListener());
        this.nextButton = findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new NextClickListener());
        this.backButton = findViewById(R.id.btn_back);
        // All five ViewStubs are inflated here, so every panel and picker field is set before any
        // step runs. Later inflateCurrentStep calls find no stub left and do nothing.
        ViewStub stub = findViewById(R.id.tw);
        this.introLayout = (LinearLayout) stub.inflate().findViewById(R.id.jm);
        View genderStepView = ((ViewStub) findViewById(R.id.hy)).inflate();
        this.genderLayout = genderStepView.findViewById(R.id.ib);
        // Only the intro shows at first.
        this.genderLayout.setVisibility(View.GONE);
        this.femaleText = genderStepView.findViewById(R.id.ja);
        this.maleText = genderStepView.findViewById(R.id.jd);
        this.femaleOption = genderStepView.findViewById(R.id.j9);
        this.maleOption = genderStepView.findViewById(R.id.jb);
        View weightStepView = ((ViewStub) findViewById(R.id.tu)).inflate();
        this.weightLayout = weightStepView.findViewById(R.id.jl);
        this.weightImage = weightStepView.findViewById(R.id.ji);
        this.weightPicker = weightStepView.findViewById(R.id.na);
        this.weightUnitPicker = weightStepView.findViewById(R.id.nb);
        View wakeUpStepView = ((ViewStub) findViewById(R.id.th)).inflate();
        this.wakeUpLayout = wakeUpStepView.findViewById(R.id.jk);
        this.wakeUpImage = wakeUpStepView.findViewById(R.id.jh);
        this.wakeUpHourPicker = wakeUpStepView.findViewById(R.id.n6);
        this.wakeUpColonPicker = wakeUpStepView.findViewById(R.id.n5);
        this.wakeUpMinutePicker = wakeUpStepView.findViewById(R.id.n7);
        View bedTimeStepView = ((ViewStub) findViewById(R.id.qf)).inflate();
        this.bedTimeLayout = bedTimeStepView.findViewById(R.id.jj);
        this.bedTimeImage = bedTimeStepView.findViewById(R.id.je);
        this.bedTimeHourPicker = bedTimeStepView.findViewById(R.id.n9);
        this.bedTimeColonPicker = bedTimeStepView.findViewById(R.id.n8);
        this.bedTimeMinutePicker = bedTimeStepView.findViewById(R.id.n_);
        this.backButton.setOnClickListener(new SetupBackClickListener(this));
        findViewById(R.id.qd).setOnClickListener(new SetupSecondaryClickListener(this));
        // The width is captured once, so a later change in screen size is not reflected in the
        // slide distances.
        this.screenWidth = ScreenUtils.getScreenWidth();
        inflateCurrentStep();
        // Both titles start fully transparent. This class only sets their text afterwards.
        this.firstTitle.setAlpha(0.0f);
        this.secondTitle.setAlpha(0.0f);
        // When the water_initialize_reset preference is true, the intro is skipped: the reset and
        // setup flags are updated, step jumps to 1 and the gender page animates in directly. The
        // preference itself is not cleared here.
        if (WaterApp.appContext.getSharedPreferences("water_preference", Context.MODE_PRIVATE).getBoolean("water_initialize_reset", false)) {
            AppFlags.setResetPending(false);
            AppFlags.setNeedsSetup(true);
            this.step = 1;
            showGenderStep();
        }
    }

    /**
     * Static accessors like this one give the activity's views and state through an explicit
     * activity parameter. The setters further down return the value they store, so they can be
     * used inside expressions.
     */
    public static NumberPickerView getBedColonPicker(SetupActivity activity) {
        return activity.bedTimeColonPicker;
    }

    /**
     * Always runs onBackStep and reports the event as handled. Unlike onKeyDown, it does not check
     * runningAnimations first.
     */
    public static boolean handleBack(SetupActivity activity) {
        activity.onBackStep();
        return true;
    }

    /**
     * Goes straight to finishSetup, so cup volume, reminders and the move to MainActivity happen
     * without any finish animation.
     */
    public static void finishFromActivity(SetupActivity activity) {
        activity.finishSetup();
    }

    public static LinearLayout getFemaleOption(SetupActivity activity) {
        return activity.femaleOption;
    }

    public static ImageView getWeightTab(SetupActivity activity) {
        return activity.weightTabIcon;
    }

    public static TextView getFemaleLabel(SetupActivity activity) {
        return activity.femaleText;
    }

    public static float getWeightTranslationX(SetupActivity activity) {
        return activity.weightTranslationX;
    }

    public static ImageView getWeightImage(SetupActivity activity) {
        return activity.weightImage;
    }

    public static ImageView getWakeUpTab(SetupActivity activity) {
        return activity.wakeUpTabIcon;
    }

    public static float setWakeUpTranslationX(SetupActivity activity, float value) {
        activity.wakeUpTranslationX = value;
        return value;
    }

    public static int getAnimationCount(SetupActivity activity) {
        return activity.runningAnimations;
    }

    /**
     * Overwrites the counter outright, unlike StepCounterListener, which changes it by one per
     * start or end.
     */
    public static int setAnimationCount(SetupActivity activity, int count) {
        activity.runningAnimations = count;
        return count;
    }

    /**
     * 初始化时间选择器，支持 00:00 ~ 23:59 格式
     */
    public static void setupTimePickers(NumberPickerView hourPicker, NumberPickerView minutePicker, NumberPickerView colonPicker) {
        // 小时选择器：0-23
        String[] array = new String[24];
        for (int i = 0; i < 24; i++) {
            // %02d pads to two digits, so row 7 shows 07. The row index equals the hour, which
            // lets callers turn getValue() into milliseconds directly.
            array[i] = String.format("%02d", i);
        }
        hourPicker.setDisplayedValues(array);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(array.length - 1);

        // 分钟选择器：0-59
        array = new String[60];
        // The minute wheel follows the same rule: row 0 shows 00 and row 59 shows 59, so the index
        // is the minute.
        for (int i = 0; i < 60; i++) {
            array[i] = String.format("%02d", i);
        }
        minutePicker.setDisplayedValues(array);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(array.length - 1);

        // 冒号选择器（显示冒号）
        colonPicker.setDisplayedValues(new String[]{":"});
        colonPicker.setMinValue(0);
        colonPicker.setMaxValue(0);
        colonPicker.setValue(0);
    }

    public static boolean setExitPending(SetupActivity activity, boolean pending) {
        activity.exitPending = pending;
        return pending;
    }

    public static float setGenderTranslationX(SetupActivity activity, float value) {
        activity.genderTranslationX = value;
        return value;
    }

    public static int getStepIndex(SetupActivity activity) {
        return activity.step;
    }

    /**
     * Writes step with no range check and no UI change. The panels and tab icons stay as they
     * were.
     */
    public static int setStepIndex(SetupActivity activity, int step) {
        activity.step = step;
        return step;
    }

    /**
     * Wrappers like this build the animator through the instance method. Passing back=true gives
     * the reversed value range.
     */
    public static Animator createWeightAnimator(SetupActivity activity, boolean back) {
        return activity.weightAnimator(back);
    }

    public static float setWeightTranslationX(SetupActivity activity, float value) {
        activity.weightTranslationX = value;
        return value;
    }

    public static Animator createGenderSlideAnimator(SetupActivity activity, boolean back) {
        return activity.genderSlideAnimator(back);
    }

    public static LinearLayout getWeightPanel(SetupActivity activity) {
        return activity.weightLayout;
    }

    public static Animator createWakeUpToBedTimeAnimator(SetupActivity activity, boolean back) {
        return activity.wakeUpToBedTimeAnimator(back);
    }

    public static LinearLayout getWakeUpPanel(SetupActivity activity) {
        return activity.wakeUpLayout;
    }

    public static Animator createBedTimeAnimator(SetupActivity activity, boolean back) {
        return activity.bedTimeAnimator(back);
    }

    public static TextView getTitleLabel(SetupActivity activity) {
        return activity.firstTitle;
    }

    public static TextView getSubtitleLabel(SetupActivity activity) {
        return activity.secondTitle;
    }

    public static ImageView getWakeUpImage(SetupActivity activity) {
        return activity.wakeUpImage;
    }

    public static NumberPickerView getWakeMinutePicker(SetupActivity activity) {
        return activity.wakeUpMinutePicker;
    }

    public static NumberPickerView getWakeHourPicker(SetupActivity activity) {
        return activity.wakeUpHourPicker;
    }

    public static NumberPickerView getWakeColonPicker(SetupActivity activity) {
        return activity.wakeUpColonPicker;
    }

    public static NumberPickerView getWeightUnitPicker(SetupActivity activity) {
        return activity.weightUnitPicker;
    }

    public static NumberPickerView getWeightPicker(SetupActivity activity) {
        return activity.weightPicker;
    }

    public static ImageView getGenderTab(SetupActivity activity) {
        return activity.genderTabIcon;
    }

    public static float getWakeUpTranslationX(SetupActivity activity) {
        return activity.wakeUpTranslationX;
    }

    /**
     * Picks a default cup size by splitting the daily drink target across the waking span. Both
     * times are read from HealthSettings, so callers must save the pickers first.
     */
    public static void calculateCupVolume() {
        long wakeUpTime = HealthSettings.getWakeUpTime();
        long sleepTime = HealthSettings.getSleepTime();
        // A bedtime at or before the wake-up time is shifted forward by DateUtils.DAY, so the span
        // is taken as crossing midnight. Equal times therefore give a span of DateUtils.DAY rather
        // than zero.
        if (sleepTime <= wakeUpTime) {
            sleepTime += DateUtils.DAY;
        }
        // 5400000 ms is 90 minutes, so slotCount counts 90-minute slots in the waking span. For
        // example, 07:00 to 23:00 is 57600000 ms, which is about 10.67 slots.
        float slotCount = ((float) (sleepTime - wakeUpTime)) / 5400000.0f;
        // The slot count is rounded up before it divides the target, and the result is truncated
        // to int. With 10.67 slots rounded to 11 and a target of 2000, each slot gets 2000 / 11 =
        // 181.
        int amountPerSlot = (int) (HealthSettings.getDrinkTarget() / ((int) Math.ceil(slotCount)));
        // The per-slot amount is raised to the next listed cup size. For example, 181 falls in the
        // 200 tier, 250 gives 300, and anything over 300 gives 400.
        if (amountPerSlot <= 100) {
            HealthSettings.setCupVolume(100.0f);
        } else if (amountPerSlot <= 125) {
            HealthSettings.setCupVolume(125.0f);
        } else if (amountPerSlot <= 150) {
            HealthSettings.setCupVolume(150.0f);
        } else if (amountPerSlot <= 175) {
            HealthSettings.setCupVolume(175.0f);
        } else if (amountPerSlot <= 200) {
            HealthSettings.setCupVolume(200.0f);
        } else if (amountPerSlot > 300) {
            HealthSettings.setCupVolume(400.0f);
        } else {
            HealthSettings.setCupVolume(300.0f);
        }
        // Marks the cup size as computed rather than chosen, after any of the seven tiers has been
        // stored.
        HealthSettings.setCupCustomized(false);
    }

    public static ImageView getBedTimeTab(SetupActivity activity) {
        return activity.bedTimeTabIcon;
    }

    public static NumberPickerView getBedHourPicker(SetupActivity activity) {
        return activity.bedTimeHourPicker;
    }

    public static NumberPickerView getBedMinutePicker(SetupActivity activity) {
        return activity.bedTimeMinutePicker;
    }

    public static LinearLayout getMaleOption(SetupActivity activity) {
        return activity.maleOption;
    }

    public static LinearLayout getGenderPanel(SetupActivity activity) {
        return activity.genderLayout;
    }

    public static TextView getMaleLabel(SetupActivity activity) {
        return activity.maleText;
    }

    public static LinearLayout getBedTimePanel(SetupActivity activity) {
        return activity.bedTimeLayout;
    }

    public static ImageView getBackButton(SetupActivity activity) {
        return activity.backButton;
    }

    public static Button getNextButton(SetupActivity activity) {
        return activity.nextButton;
    }

    public static float getGenderTranslationX(SetupActivity activity) {
        return activity.genderTranslationX;
    }

    public static RelativeLayout getTabBar(SetupActivity activity) {
        return activity.tabLayout;
    }

    public static ImageView getBedTimeImage(SetupActivity activity) {
        return activity.bedTimeImage;
    }

    /**
     * Produces a value from 0 to 640 over 640 ms, reversed when back is true, and hands the update
     * listener -screenWidth as the full offset. This is the only animator stored in a field, so
     * the one it replaces is cancelled first.
     */
    public final Animator genderSlideAnimator(boolean back) {
        int offset = -this.screenWidth;
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        this.slideAnimator = ValueAnimator.ofFloat(back ? 640.0f : 0.0f, back ? 0.0f : 640.0f);
        this.slideAnimator.addUpdateListener(new SetupSlideAnimator(this, offset));
        this.slideAnimator.addListener(new SetupShowEndListener(this, back));
        this.slideAnimator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        this.slideAnimator.setDuration(640);
        return this.slideAnimator;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Every resource lookup in this activity, including the getString calls for titles, goes
        // through the context returned by WaterApp.localeStore.wrapContext.
        super.attachBaseContext(WaterApp.localeStore.wrapContext(context));
    }

    public final Animator wakeUpToBedTimeAnimator(boolean back) {
        // The value runs from 0 to 480 going forward and from 480 to 0 going back, over 480 ms. It
        // pairs with bedTimeAnimator.
        ValueAnimator animator = ValueAnimator.ofFloat(back ? 480.0f : 0.0f, back ? 0.0f : 480.0f);
        animator.addUpdateListener(new SetupSlideInListener(this));
        animator.addListener(new SetupFadeOutEndListener(this, back));
        animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator.setDuration(480);
        return animator;
    }

    public final Animator introSlideAnimator(boolean back) {
        // Going forward moves the intro from 0 to -screenWidth, off the left edge. Going back
        // slides it in from -screenWidth to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.introLayout, "translationX", back ? (float) (-this.screenWidth) : 0.0f, back ? 0.0f : (float) (-this.screenWidth));
        objectAnimator.setDuration(560);
        objectAnimator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        // Only the intro slide and the start-button slide register with StepCounterListener.
        // They are the ones that raise and lower runningAnimations.
        objectAnimator.addListener(new StepCounterListener());
        return objectAnimator;
    }

    public final Animator weightAnimator(boolean back) {
        // The value runs from 0 to 600 going forward, reversed going back, over 600 ms. It pairs
        // with genderSlideAnimator in both directions.
        ValueAnimator animator = ValueAnimator.ofFloat(back ? 600.0f : 0.0f, back ? 0.0f : 600.0f);
        animator.addUpdateListener(new SetupSlideListener(this));
        animator.addListener(new SetupHideListener(this, back));
        animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator.setDuration(600);
        return animator;
    }

    public final Animator introToGenderAnimator(boolean back) {
        // Uses the longest duration of the set, 760 ms, and passes screenWidth to its update
        // listener. It plays alongside the intro and start-button slides.
        ValueAnimator animator = ValueAnimator.ofFloat(back ? 760.0f : 0.0f, back ? 0.0f : 760.0f);
        animator.addUpdateListener(new SetupTextSlideListener(this, screenWidth));
        animator.addListener(new SetupAlphaEndListener(this, back));
        animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator.setDuration(760);
        return animator;
    }

    public final Animator bedTimeAnimator(boolean back) {
        // Unlike wakeUpToBedTimeAnimator, its range runs from 480 to 0 going forward and from 0 to
        // 480 going back. When the two play together, their values move in opposite directions.
        ValueAnimator animator = ValueAnimator.ofFloat(back ? 0.0f : 480.0f, back ? 480.0f : 0.0f);
        animator.addUpdateListener(new SetupFadeInListener(this));
        animator.addListener(new SetupSlideEndListener(this, back));
        animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator.setDuration(480);
        return animator;
    }

    public final Animator wakeUpAnimator(boolean back) {
        // Mirrors bedTimeAnimator's reversed range and pairs with weightToWakeUpAnimator on the
        // weight and wake-up transition.
        ValueAnimator animator = ValueAnimator.ofFloat(back ? 0.0f : 480.0f, back ? 480.0f : 0.0f);
        animator.addUpdateListener(new WeightFadeInListener(this));
        animator.addListener(new SetupHideAnimEnd(this, back));
        animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator.setDuration(480);
        return animator;
    }

    public final Animator weightToWakeUpAnimator(boolean back) {
        // The value runs from 0 to 480 going forward and from 480 to 0 going back. It pairs with
        // wakeUpAnimator.
        ValueAnimator animator = ValueAnimator.ofFloat(back ? 480.0f : 0.0f, back ? 0.0f : 480.0f);
        animator.addUpdateListener(new SetupEnterListener(this));
        animator.addListener(new SetupHideEndListener(this, back));
        animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator.setDuration(480);
        return animator;
    }

    /**
     * The text colors double as the stored selection. selectGender(false) paints femaleText with
     * color ec, which Next later maps to gender 200, and selectGender(true) paints it
     * colorPrimary, which maps to 201. It also writes the choice into the gender tab label.
     */
    public final void selectGender(boolean female) {
        // The two option images are looked up by id on each call rather than kept in fields.
        ImageView maleImage = findViewById(R.id.jc);
        ((ImageView) findViewById(R.id.j_)).setImageResource(female ? R.drawable.ic_female_selected : R.drawable.ic_female_normal);
        this.femaleText.setTextColor(female ? ScreenUtils.getColorCompat(R.color.colorPrimary) : ScreenUtils.getColorCompat(R.color.ec));
        maleImage.setImageResource(female ? R.drawable.ic_male_normal : R.drawable.ic_male_selected);
        this.maleText.setTextColor(female ? ScreenUtils.getColorCompat(R.color.ec) : ScreenUtils.getColorCompat(R.color.colorPrimary));
        ((TextView) findViewById(R.id.tab_txt_gender)).setText(getString(female ? R.string.female : R.string.male));
    }

    public final Animator startButtonSlideAnimator(boolean back) {
        // Same motion and timing as introSlideAnimator, but applied to startButton, so the button
        // leaves and returns together with the intro.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.startButton, "translationX", back ? (float) (-this.screenWidth) : 0.0f, back ? 0.0f : (float) (-this.screenWidth));
        objectAnimator.setDuration(560);
        objectAnimator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        objectAnimator.addListener(new StepCounterListener());
        return objectAnimator;
    }

    /**
     * Goes back one page. It lowers step, updates the tab icons, hides every panel except the two
     * involved, sets the titles, then plays that page's animators with back=true. It always
     * returns true, and on the intro page it only handles the exit.
     */
    public final boolean onBackStep() {
        int currentStep = this.step;
        if (currentStep == 0) {
            // The first back press on the intro only arms the exit and shows a toast. A press
            // within 3000 ms, before SetupDelayedTask runs, finishes setup.
            if (this.exitPending) {
                finishSetup();
            } else {
                this.exitPending = true;
                Toast.makeText(getApplicationContext(), R.string.i5, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new SetupDelayedTask(this), 3000);
            }
        } else if (currentStep != 1) {
            if (currentStep != 2) {
                if (currentStep != 3) {
                    if (currentStep == 4) {
                        this.step--;
                        // The bedtime pickers are saved before leaving, so going back keeps the
                        // chosen time. Row indexes equal the hour and minute, so 22 and 30 give
                        // 22*3600000 + 30*60000 = 81000000 ms.
                        int hourMillis = this.bedTimeHourPicker.getValue() * 60 * 60 * 1000;
                        HealthSettings.setSleepTime((long) (this.bedTimeMinutePicker.getValue() * 60 * 1000 + hourMillis));
                        // The wake-up tab becomes the selected one again, while bedtime keeps a
                        // done icon because it has already been visited.
                        this.wakeUpTabIcon.setImageResource(R.drawable.ic_wakeup_selected);
                        this.bedTimeTabIcon.setImageResource(R.drawable.ic_bedtime_done);
                        // Every panel is cleared first, so only the pair needed for this
                        // transition is visible while it animates.
                        hideAllSteps();
                        this.wakeUpLayout.setVisibility(View.VISIBLE);
                        this.bedTimeLayout.setVisibility(View.VISIBLE);
                        this.firstTitle.setText(getString(R.string.wake_up_time));
                        this.secondTitle.setText(getString(R.string.bed_time));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(wakeUpToBedTimeAnimator(true), bedTimeAnimator(true));
                        animatorSet.start();
                    }
                } else {
                    this.step--;
                    // As on step 4, the page being left saves its time. For example, wake-up row 7
                    // and minute 15 store 26100000 ms.
                    int hourMillis = this.wakeUpHourPicker.getValue() * 60 * 60 * 1000;
                    HealthSettings.setWakeUpTime((long) (this.wakeUpMinutePicker.getValue() * 60 * 1000 + hourMillis));
                    this.weightTabIcon.setImageResource(R.drawable.ic_weight_selected);
                    this.wakeUpTabIcon.setImageResource(R.drawable.ic_wakeup_done);
                    hideAllSteps();
                    this.wakeUpLayout.setVisibility(View.VISIBLE);
                    this.weightLayout.setVisibility(View.VISIBLE);
                    this.firstTitle.setText(getString(R.string.wake_up_time));
                    this.secondTitle.setText(getString(R.string.j8));
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.playTogether(weightToWakeUpAnimator(true), wakeUpAnimator(true));
                    animatorSet2.start();
                }
            } else {
                // Leaving the weight page backwards does not write the weight. Only Next on step 2
                // saves it.
                this.step--;
                this.genderTabIcon.setImageResource(R.drawable.ic_gender_selected);
                this.weightTabIcon.setImageResource(R.drawable.ic_weight_done);
                hideAllSteps();
                this.genderLayout.setVisibility(View.VISIBLE);
                this.weightLayout.setVisibility(View.VISIBLE);
                this.firstTitle.setText(getString(R.string.j7));
                this.secondTitle.setText(getString(R.string.j8));
                AnimatorSet animatorSet3 = new AnimatorSet();
                animatorSet3.playTogether(weightAnimator(true), genderSlideAnimator(true));
                animatorSet3.start();
            }
        } else {
            // Back to the intro. The start button gets its intro text back and is made opaque
            // again, undoing what showGenderStep set.
            this.step--;
            this.genderTabIcon.setImageResource(R.drawable.ic_gender_done);
            hideAllSteps();
            this.genderLayout.setVisibility(View.VISIBLE);
            this.introLayout.setVisibility(View.VISIBLE);
            this.startButton.setText(getString(R.string.ei));
            this.startButton.setAlpha(1.0f);
            this.firstTitle.setText(getString(R.string.j7));
            AnimatorSet animatorSet4 = new AnimatorSet();
            // Only the intro and start-button slides are counted in runningAnimations, so input is
            // blocked only while those two run.
            animatorSet4.playTogether(introToGenderAnimator(true), introSlideAnimator(true), startButtonSlideAnimator(true));
            animatorSet4.start();
        }
        return true;
    }

    /**
     * Moves from the intro to the gender page. It changes the start button's text and hides it,
     * parks both gender options one screen width to the right, preselects the stored gender, then
     * slides the intro out as the gender page animates in.
     */
    public void showGenderStep() {
        inflateCurrentStep();
        this.startButton.setText(getString(R.string.f2));
        this.startButton.setAlpha(0.0f);
        this.firstTitle.setText(getString(R.string.j7));
        this.femaleOption.setTranslationX(this.screenWidth);
        this.maleOption.setTranslationX(this.screenWidth);
        hideAllSteps();
        this.introLayout.setVisibility(View.VISIBLE);
        this.genderLayout.setVisibility(View.VISIBLE);
        // The stored gender 201 preselects female. Any other value, including one never set,
        // preselects male.
        selectGender(HealthSettings.getGender() == 201);
        // New option listeners are set on each visit, replacing those from an earlier visit.
        this.femaleOption.setOnClickListener(new FemaleOptionClick(this));
        this.maleOption.setOnClickListener(new MaleOptionClick(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(introSlideAnimator(false), introToGenderAnimator(false), startButtonSlideAnimator(false));
        animatorSet.start();
    }

    public Animator finishAnimator() {
        // Runs one way from 480 to 0 with no back form. Only Next on step 4 starts it.
        ValueAnimator animator = ValueAnimator.ofFloat(480.0f, 0.0f);
        animator.addUpdateListener(new SetupSlideUpdateListener(this));
        animator.addListener(new SetupToGuideAnimEnd(this));
        animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator.setDuration(480);
        return animator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Other keys go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // While a counted animation runs, the back key is swallowed without changing the page.
        // Otherwise it steps back. In both cases, returning true keeps the default back handling
        // from closing the activity.
        if (this.runningAnimations != 0) {
            return true;
        }
        onBackStep();
        return true;
    }

    /**
     * Moves from the gender page to the weight page. It fills the pickers on the first visit,
     * parks the weight wheel one row early so a delayed task can step it, and plays the gender
     * slide with the weight animator.
     */
    public void showWeightStep() {
        inflateCurrentStep();
        hideAllSteps();
        TextView weightTitle = findViewById(R.id.tab_txt_weight);
        this.genderLayout.setVisibility(View.VISIBLE);
        this.weightLayout.setVisibility(View.VISIBLE);
        this.firstTitle.setText(getString(R.string.j7));
        this.secondTitle.setText(getString(R.string.j8));
        this.weightImage.setImageResource(HealthSettings.getGender() == 201 ? R.drawable.ic_weight_female : R.drawable.ic_weight_male);
        boolean atMinimum;
        // A weight picker that still shows a single value is treated as not yet filled. The lists
        // are therefore built only on the first visit, and later visits reuse the filled wheels.
        if (this.weightPicker.getDisplayedValues().length == 1) {
            ArrayList<String> kgList = new ArrayList<>();
            // Row i shows i+1, so kg rows cover 1 to 400, lbs rows cover 1 to 880, and weight w
            // sits at row w-1.
            for (int value = 1; value <= 400; value++) {
                kgList.add(String.valueOf(value));
            }
            String[] kgValues = kgList.toArray(new String[kgList.size()]);
            ArrayList<String> lbsList = new ArrayList<>();
            for (int value = 1; value <= 880; value++) {
                lbsList.add(String.valueOf(value));
            }
            String[] lbsValues = lbsList.toArray(new String[lbsList.size()]);
            this.weightPicker.setWrapSelectorWheel(false);
            this.weightPicker.setDisplayedValues(kgValues);
            this.weightPicker.setMinValue(0);
            this.weightPicker.setMaxValue(kgValues.length - 1);
            this.weightUnitPicker.setDisplayedValues(new String[]{"kg", "lbs"});
            this.weightUnitPicker.setMinValue(0);
            this.weightUnitPicker.setMaxValue(1);
            // The unit listener receives both value lists and the weight tab label, so switching
            // units can swap the wheel's contents.
            this.weightUnitPicker.setOnValueChangedListener(new WeightUnitPickerListener(this, lbsValues, weightTitle, kgValues));
            this.weightPicker.setOnValueChangedListener(new SetupPickerListener(this, weightTitle));
            // 先停在目标值的前一格，稍后再滚动到目标值
            int index = (int) (HealthSettings.getWeight() - 1.0f - 1.0f);
            // Row w-1 shows w, so w-2 is one row before it. For example, a stored weight of 60
            // gives row 58, which shows 59. Results below 0 are clamped to row 0.
            this.weightPicker.setValue(index < 0 ? 0 : index);
            // Unit 101 selects the kg row 0. Every other unit value selects lbs.
            this.weightUnitPicker.setValue(HealthSettings.getUnit() == 101 ? 0 : 1);
            weightTitle.setText(HealthSettings.formatWeight(HealthSettings.getWeight()));
            weightTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            // On the first fill, the delayed step is always scheduled, even when the index was
            // clamped to row 0.
            atMinimum = false;
        } else {
            // On later visits, the wheel moves back one row unless it is already at its minimum.
            // In that case no delayed task is posted.
            atMinimum = this.weightPicker.getValue() <= this.weightPicker.getMinValue();
            this.weightPicker.setValue(!atMinimum ? this.weightPicker.getValue() - 1 : this.weightPicker.getMinValue());
        }
        if (!atMinimum) {
            // The task is posted to the picker's message queue and runs 225 ms later, while the
            // transition animators are already playing.
            this.weightPicker.postDelayed(new WeightPickerIncrementTask(this), 225L);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(genderSlideAnimator(false), weightAnimator(false));
        animatorSet.start();
    }

    /**
     * Moves from the wake-up page to the bedtime page. It sets the bedtime listeners, fills the
     * time wheels on first use, shows the stored sleep time in the tab label, and parks the hour
     * wheel one row early.
     */
    public void showBedTimeStep() {
        inflateCurrentStep();
        hideAllSteps();
        TextView bedTimeTitle = findViewById(R.id.tab_txt_bed_time);
        bedTimeTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.wakeUpLayout.setVisibility(View.VISIBLE);
        this.bedTimeLayout.setVisibility(View.VISIBLE);
        this.firstTitle.setText(getString(R.string.wake_up_time));
        this.secondTitle.setText(getString(R.string.bed_time));
        this.bedTimeImage.setImageResource(HealthSettings.getGender() == 201 ? R.drawable.ic_sleeping_time_female : R.drawable.ic_sleeping_time_male);
        this.bedTimeHourPicker.setOnValueChangedListener(new SetupHourChangeListener(this, bedTimeTitle));
        this.bedTimeMinutePicker.setOnValueChangedListener(new SetupMinuteChangeListener(this, bedTimeTitle));
        // A single displayed value means the wheels are not yet filled, so setupTimePickers runs
        // only once for the bedtime pickers.
        if (this.bedTimeHourPicker.getDisplayedValues().length == 1) {
            setupTimePickers(this.bedTimeHourPicker, this.bedTimeMinutePicker, this.bedTimeColonPicker);
        }
        // Sleep time is in milliseconds since midnight. For example, 81000000 ms gives hour 22 and
        // minute 30.
        int hour = (int) (HealthSettings.getSleepTime() / 3600000L);
        int minute = (int) (HealthSettings.getSleepTime() % 3600000L / 60000L);
        StringBuilder timeText = new StringBuilder();
        // The hour wheel starts one row before the saved hour, and hour 0 is preceded by row 23.
        // The label already shows the saved time, so 22:30 shows while the wheel sits at 21.
        if (hour == 0) {
            this.bedTimeHourPicker.setValue(23);
            timeText.append("00");
        } else {
            this.bedTimeHourPicker.setValue(hour - 1);
            timeText.append(hour < 10 ? "0" + hour : String.valueOf(hour));
        }
        this.bedTimeMinutePicker.setValue(minute);
        bedTimeTitle.setText(timeText.append(":").append(minute < 10 ? "0" + minute : String.valueOf(minute)).toString());
        // PickerIncrementTask is posted to run 120 ms later, after the wheel has been parked one
        // row early.
        this.bedTimeHourPicker.postDelayed(new PickerIncrementTask(this), 120L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(wakeUpToBedTimeAnimator(false), bedTimeAnimator(false));
        animatorSet.start();
    }

    /**
     * The order matters. Cup volume is computed from the stored times, then reminders start, then
     * MainActivity opens, and finish removes this activity from the back stack.
     */
    public final void finishSetup() {
        calculateCupVolume();
        WaterApp.startReminders();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Maps step to its panel's ViewStub id. The intro stub is used for step 0 and for any value
     * outside 1 to 4.
     */
    public final void inflateCurrentStep() {
        int id;
        switch (this.step) {
            case 1:
                id = R.id.hy;
                break;
            case 2:
                id = R.id.tu;
                break;
            case 3:
                id = R.id.th;
                break;
            case 4:
                id = R.id.qf;
                break;
            default:
                id = R.id.tw;
                break;
        }
        // 已经展开过的 ViewStub 找不到，返回 null
        ViewStub stub = findViewById(id);
        // The stub is inflated only if it is still in the hierarchy, so repeated calls on the same
        // step do nothing.
        if (stub != null) {
            stub.inflate();
        }
    }

    /**
     * Each field is checked for null, so the method can run even when a panel was never found.
     */
    public final void hideAllSteps() {
        if (introLayout != null) {
            introLayout.setVisibility(View.GONE);
        }
        if (genderLayout != null) {
            genderLayout.setVisibility(View.GONE);
        }
        if (weightLayout != null) {
            weightLayout.setVisibility(View.GONE);
        }
        if (wakeUpLayout != null) {
            wakeUpLayout.setVisibility(View.GONE);
        }
        if (bedTimeLayout != null) {
            bedTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 单个数字递增任务（用于模拟滚动效果）
     */
    class PickerIncrementer implements Runnable {
        public final NumberPickerView picker;

        public PickerIncrementer(NumberPickerView picker) {
            this.picker = picker;
        }

        /**
         * Moves the picker one row forward, wrapping from the maximum to the minimum.
         */
        @Override
        public final void run() {
            // At the hour wheel's row 23, 24 exceeds the maximum of 23 and wraps to 0.
            int maxValue = picker.getMaxValue();
            int nextValue = picker.getValue() + 1;
            if (nextValue > maxValue)
                nextValue = picker.getMinValue();
            picker.setValue(nextValue);
        }
    }

    /**
     * Shared by the start and next buttons. Each case advances step, updates and enables the tab
     * icons, shows the next page, and saves the values of the page being left.
     */
    public class NextClickListener implements View.OnClickListener {
        public final SetupActivity outerActivity = SetupActivity.this;

        @Override
        public final void onClick(View v) {
            // Taps are ignored while any counted animation is still running.
            if (SetupActivity.this.runningAnimations != 0) return;

            int stepIndex = SetupActivity.this.step;
            switch (stepIndex) {

                // ==================== Step 0: 欢迎页面 ====================
                case 0:
                    SetupActivity.this.step = stepIndex + 1;
                    SetupActivity.this.genderTabIcon.setImageResource(R.drawable.ic_gender_selected);
                    SetupActivity.this.genderTabIcon.setEnabled(true);
                    SetupActivity.this.showGenderStep();
                    return;

                // ==================== Step 1: 性别选择 ====================
                case 1:
                    // The option's translation is captured before step changes, while the gender
                    // page is still current.
                    SetupActivity.this.genderTranslationX = SetupActivity.this.femaleOption.getTranslationX();
                    SetupActivity.this.step = stepIndex + 1;
                    SetupActivity.this.genderTabIcon.setImageResource(R.drawable.ic_gender_done);
                    SetupActivity.this.weightTabIcon.setImageResource(R.drawable.ic_weight_selected);
                    SetupActivity.this.weightTabIcon.setEnabled(true);
                    // The femaleText color holds the selection. If it is ec, male was picked and
                    // 200 is stored; otherwise 201 is stored, the value the show methods treat as
                    // female.
                    int gender = SetupActivity.this.femaleText.getCurrentTextColor() == ScreenUtils.getColorCompat(R.color.ec)
                            ? 200 : 201;
                    HealthSettings.setGender(gender);
                    SetupActivity.this.showWeightStep();
                    return;

                // ==================== Step 2: 体重设置 ====================
                case 2:
                    SetupActivity.this.weightTranslationX = SetupActivity.this.weightImage.getTranslationX();
                    SetupActivity.this.step = stepIndex + 1;
                    SetupActivity.this.weightTabIcon.setImageResource(R.drawable.ic_weight_done);
                    SetupActivity.this.wakeUpTabIcon.setImageResource(R.drawable.ic_wakeup_selected);
                    SetupActivity.this.wakeUpTabIcon.setEnabled(true);
                    // The stub was already inflated in onCreate, so this call does nothing, and
                    // hideAllSteps then clears every panel before the weight and wake-up pair is
                    // shown.
                    SetupActivity.this.inflateCurrentStep();
                    SetupActivity.this.hideAllSteps();

                    TextView wakeUpTitle = SetupActivity.this.findViewById(R.id.tab_txt_wake_up);
                    wakeUpTitle.setTextColor(SetupActivity.this.getResources().getColor(R.color.colorPrimary));
                    SetupActivity.this.weightLayout.setVisibility(View.VISIBLE);
                    SetupActivity.this.wakeUpLayout.setVisibility(View.VISIBLE);
                    SetupActivity.this.firstTitle.setText(SetupActivity.this.getString(R.string.wake_up_time));
                    SetupActivity.this.secondTitle.setText(SetupActivity.this.getString(R.string.j8));
                    SetupActivity.this.wakeUpImage.setImageResource(
                            HealthSettings.getGender() == 201
                                    ? R.drawable.ic_wake_up_time_female
                                    : R.drawable.ic_wake_up_time_male
                    );

                    // 设置起床时间选择器监听
                    SetupActivity.this.wakeUpHourPicker.setOnValueChangedListener(new ClockPickerListener(this, wakeUpTitle));
                    SetupActivity.this.wakeUpMinutePicker.setOnValueChangedListener(new ClockDisplayListener(this, wakeUpTitle));

                    // The wake-up wheels are filled only while the hour picker still shows a
                    // single value, so return visits keep them.
                    if (SetupActivity.this.wakeUpHourPicker.getDisplayedValues().length == 1) {
                        SetupActivity.setupTimePickers(SetupActivity.this.wakeUpHourPicker, SetupActivity.this.wakeUpMinutePicker, SetupActivity.this.wakeUpColonPicker);
                    }

                    // 读取保存的起床时间
                    int hour = (int) (HealthSettings.getWakeUpTime() / 3600000L);
                    int minute = (int) (HealthSettings.getWakeUpTime() % 3600000L / 60000L);

                    StringBuilder timeText = new StringBuilder();
                    // The hour wheel starts one row early. For example, a saved 07:15 sets row 6,
                    // and PickerIncrementer then moves it to 7; a saved 00:xx sets row 23, which
                    // wraps to 0.
                    if (hour == 0) {
                        SetupActivity.this.wakeUpHourPicker.setValue(23);
                        timeText.append("00");
                    } else {
                        SetupActivity.this.wakeUpHourPicker.setValue(hour - 1);
                        timeText.append(hour < 10 ? "0" + hour : String.valueOf(hour));
                    }
                    timeText.append(":").append(minute < 10 ? "0" + minute : String.valueOf(minute));
                    SetupActivity.this.wakeUpMinutePicker.setValue(minute);
                    wakeUpTitle.setText(timeText.toString());

                    // 模拟滚动到当前值
                    SetupActivity.this.wakeUpHourPicker.postDelayed(new PickerIncrementer(SetupActivity.this.wakeUpHourPicker), 120L);

                    AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(
                            SetupActivity.this.weightToWakeUpAnimator(false),
                            SetupActivity.this.wakeUpAnimator(false)
                    );
                    set2.start();

                    // 保存体重单位（0=公斤, 1=磅）
                    int weightUnit = SetupActivity.this.weightUnitPicker.getValue() == 0 ? 101 : 100;
                    HealthSettings.setUnit(weightUnit);

                    // 保存体重值
                    float weightValue = SetupActivity.this.weightUnitPicker.getValue() == 0
                            ? SetupActivity.this.weightPicker.getValue() + 1
                            : (SetupActivity.this.weightPicker.getValue() + 1) / HealthSettings.LBS_PER_KG;
                    HealthSettings.setWeight(weightValue);
                    return;

                // ==================== Step 3: 起床时间设置 ====================
                case 3:
                    // The translation is captured before step moves to 4.
                    SetupActivity.this.wakeUpTranslationX = SetupActivity.this.wakeUpImage.getTranslationX();
                    SetupActivity.this.step = stepIndex + 1;
                    SetupActivity.this.wakeUpTabIcon.setImageResource(R.drawable.ic_wakeup_done);
                    SetupActivity.this.bedTimeTabIcon.setImageResource(R.drawable.ic_bedtime_selected);
                    SetupActivity.this.bedTimeTabIcon.setEnabled(true);
                    // showBedTimeStep leaves the wake-up pickers untouched, so reading them
                    // afterwards still gives the user's choice.
                    SetupActivity.this.showBedTimeStep();

                    // 保存起床时间
                    int wakeHourMillis = SetupActivity.this.wakeUpHourPicker.getValue() * 60 * 60 * 1000;
                    HealthSettings.setWakeUpTime((long) (SetupActivity.this.wakeUpMinutePicker.getValue() * 60 * 1000 + wakeHourMillis));
                    return;

                // ==================== Step 4: 就寝时间设置（最终步骤）====================
                case 4:
                    // step is not advanced here, and finishSetup is not called in this case.
                    SetupActivity.this.finishAnimator().start();

                    // 保存就寝时间
                    int sleepHourMillis = SetupActivity.this.bedTimeHourPicker.getValue() * 60 * 60 * 1000;
                    // The sleep time must be saved before calculateCupVolume, which reads it back
                    // from HealthSettings.
                    HealthSettings.setSleepTime((long) (SetupActivity.this.bedTimeMinutePicker.getValue() * 60 * 1000 + sleepHourMillis));

                    calculateCupVolume();
                    return;

                // Any step beyond 4 ignores the tap.
                default:
                    return;
            }
        }
    }

    // 统计正在运行的动画数量
    public class StepCounterListener extends AnimatorListenerAdapter {
        public final SetupActivity outerActivity = SetupActivity.this;

        @Override
        public void onAnimationEnd(Animator animator) {
            // The counter returns to zero only if each counted animator that starts also ends.
            // Animator.cancel also calls onAnimationEnd.
            SetupActivity.this.runningAnimations--;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Runs when a counted animator starts, so the counter is raised as soon as an
            // AnimatorSet starts its intro and start-button slides.
            SetupActivity.this.runningAnimations++;
        }
    }
}
