/*
 * Runs an animated walkthrough in numbered steps. At step 0, onResume plays an intro of an avatar
 * fade and a Lottie animation. Each accepted tap on layout il calls advanceStep, which starts that
 * step's animations and then increments step. Taps are accepted only while transitionReady is
 * true. scheduleTransition sets the flag and posts a GuideRefreshTask. The tap handler clears the
 * flag and drops pending posts. The static helpers let the callback classes read and set this
 * state and call scheduleTransition and openMainActivity.
 */
package com.valrato.water.reminder.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import app.ui.callbacks.FadeTranslateListener;
import app.ui.callbacks.GuideBackgroundListener;
import app.ui.callbacks.GuideButtonAnimListener;
import app.ui.callbacks.GuideClickListener;
import app.ui.callbacks.GuideColorUpdateListener;
import app.ui.callbacks.GuideCounterListener;
import app.ui.callbacks.GuideDismissTask;
import app.ui.callbacks.GuideEndListener;
import app.ui.callbacks.GuideFadeListener;
import app.ui.callbacks.GuideLabelSwapListener;
import app.ui.callbacks.GuideImageEndListener;
import app.ui.callbacks.GuideLogoAnimListener;
import app.ui.callbacks.GuideLottieEndListener;
import app.ui.callbacks.GuideRefreshTask;
import app.ui.callbacks.GuideSkipClickListener;
import app.ui.callbacks.GuideStartListener;
import app.ui.callbacks.GuideTaskRunnable;
import app.ui.callbacks.GuideTextFadeListener;
import app.animation.BezierInterpolator;
import app.settings.HealthSettings;
import app.ui.ScreenUtils;

public class GuideActivity extends AppCompatActivity {

    /**
     * Progress label; after each advance it shows R.string.fi formatted with the new step number.
     */
    public TextView tipView;
    /**
     * transitionReady gates ContinueClickListener, resumed mirrors onResume/onPause, and
     * exitPending marks a first back press that is still pending.
     */
    public boolean transitionReady, resumed, exitPending;
    /**
     * Created and started in onResume at step 0, and cancelled in onDestroy only if it is still
     * running.
     */
    public AnimatorSet loadingAnimator;
    /**
     * Created during field initialization, so it uses the constructing thread's looper. Every
     * delayed transition task goes through it, so onPause and a tap can drop them all with
     * removeCallbacksAndMessages(null).
     */
    public Handler handler = new Handler();
    /**
     * Selects which case advanceStep plays next; after each call it equals the number of steps
     * played, up to 4.
     */
    public int step;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(WaterApp.localeStore.wrapContext(newBase));
    }

    /**
     * Moves button kj 100 dp below its laid-out position, makes it visible, and makes its click
     * open MainActivity. It returns the 500 ms animator without starting it, so the caller must
     * call start().
     */
    public ValueAnimator createButtonAnimator() {
        final Button button = findViewById(R.id.kj);
        button.setTranslationY(ScreenUtils.dpToPxInt(100));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new OpenMainClickListener());
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new GuideButtonAnimListener(this, button));
        valueAnimator.setDuration(500);
        // Every animation in this class uses the same cubic Bezier curve, so the steps share one
        // easing feel.
        valueAnimator.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));
        return valueAnimator;
    }

    /**
     * Reads step before incrementing it, so the first call plays case 0. Calls at step 4 or later
     * match no case but still increment and refresh the label.
     */
    public void advanceStep() {
        switch (step) {
            case 0: {
                ConstraintLayout layout = findViewById(R.id.il);
                layout.setVisibility(View.VISIBLE);
                layout.setAlpha(0f);
                final TextView calculatingText = findViewById(R.id.iy);
                final ImageView avatar = findViewById(R.id.ip), genderIcon = findViewById(R.id.im);
                // A gender value of 201 selects the female drawable; any other value selects the
                // male one.
                genderIcon.setImageResource(HealthSettings.getGender() == 201 ? R.drawable.ic_female_selected : R.drawable.ic_male_selected);
                // offset between the centers of the avatar and the gender icon
                float dx = avatar.getX() + avatar.getWidth() / 2 - (genderIcon.getX() + genderIcon.getWidth() / 2);
                // Both offsets read the current layout, so the views must already be measured, or
                // the positions and sizes come back as 0. getWidth()/2 is integer division, so a
                // width of 75 contributes 37 to the center.
                float dy = avatar.getY() + avatar.getHeight() / 2 - (genderIcon.getY() + genderIcon.getHeight() / 2);
                final TextView goalTitle = findViewById(R.id.in), countText = findViewById(R.id.ie), perDayLabel = findViewById(R.id.if1), unitText = findViewById(R.id.ig);
                countText.setText(HealthSettings.formatAmount(HealthSettings.getDrinkTarget(), true));
                // A unit of 101 selects string es and any other value selects d0, the same mapping
                // used for perDrinkText below.
                unitText.setText(getString(HealthSettings.getUnit() != 101 ? R.string.d0 : R.string.es));

                // The value range 0 to 440 matches the 440 ms duration, but the Bezier curve means
                // the value is not linear in elapsed time.
                ValueAnimator va = ObjectAnimator.ofFloat(0f, 440f);
                va.addUpdateListener(new GuideLogoAnimListener(this, calculatingText, layout, genderIcon, goalTitle, perDayLabel, countText, unitText, avatar, dx, dy));
                va.addListener(new GuideImageEndListener(this, avatar));
                va.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));
                va.setDuration(440);
                va.start();

                // The 300 ms delay plus the 100 ms duration end the background fade at 400 ms,
                // inside the 440 ms main animation.
                ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.gz), getResources().getColor(R.color.colorPrimary));
                colorAnimator.setStartDelay(300);
                colorAnimator.setDuration(100);
                colorAnimator.setInterpolator(new LinearInterpolator());
                colorAnimator.addUpdateListener(new GuideBackgroundListener(this));
                colorAnimator.start();
                break;
            }
            case 1: {
                // one reminder every 90 minutes between wake-up and sleep time
                long nightTime = HealthSettings.getSleepTime() > HealthSettings.getWakeUpTime() ? HealthSettings.getSleepTime() : HealthSettings.getSleepTime() + 24 * 60 * 60 * 1000L;
                // Example: wake at 7:00 (25,200,000 ms) and sleep at 23:00 (82,800,000 ms) give
                // 57,600,000 ms, which is 16 hours awake. When sleep is not after wake, 24 h is
                // added, so equal times count as a full day.
                long awakeTime = nightTime - HealthSettings.getWakeUpTime();
                // 57,600,000 / 5,400,000 = 10.67, which rounds up to 11 reminders. When both times
                // lie within one day, awakeTime is positive, so times is at least 1 and the next
                // line never divides by zero.
                int times = (int) Math.ceil(awakeTime / (45 * 2 * 60 * 1000f));
                String amountPerDrink = HealthSettings.formatAmount(Math.round(HealthSettings.getDrinkTarget() / times), false);

                // Hides the step 0 calculating panel before the plan details fade in.
                findViewById(R.id.layout_calculate).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.im)).setImageResource(HealthSettings.getGender() == 201 ? R.drawable.ic_female_selected : R.drawable.ic_male_selected);
                ((TextView) findViewById(R.id.in)).setTextColor(getResources().getColor(R.color.ay));
                ((TextView) findViewById(R.id.qd)).setTextColor(getResources().getColor(R.color.ar));
                final TextView unitText = findViewById(R.id.ig), perDayLabel = findViewById(R.id.if1), countText = findViewById(R.id.ie);
                final LottieAnimationView shouldDrinkAnimation = findViewById(R.id.ani_should_drink);
                shouldDrinkAnimation.setAlpha(1.f);
                shouldDrinkAnimation.setImageAssetsFolder("shoulddrink");
                shouldDrinkAnimation.setAnimation("shoulddrink.json");
                shouldDrinkAnimation.loop(false);
                // Plays the shoulddrink asset once, without looping.
                shouldDrinkAnimation.playAnimation();

                // The text fade and the counter run one after the other, for 1000 ms in total.
                AnimatorSet animatorSet = new AnimatorSet();

                ValueAnimator va = ValueAnimator.ofFloat(0, 500);
                final TextView perDrinkText = findViewById(R.id.iw);
                perDrinkText.setText(amountPerDrink + (HealthSettings.getUnit() == 101 ? getString(R.string.es) : getString(R.string.d0)));
                va.addUpdateListener(new GuideTextFadeListener(this, perDayLabel, countText, unitText, perDrinkText));
                // When the text fade starts, this listener also fades the background from
                // colorPrimary back to gz.
                va.addListener(new BackgroundFadeListener());
                va.setDuration(500);
                va.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 500);
                final TextView timesText = findViewById(R.id.is), planTitle = findViewById(R.id.iz), planText = findViewById(R.id.ic);
                String amountWithUnit = amountPerDrink + getString(HealthSettings.getUnit() != 101 ? R.string.d0 : R.string.es);
                // For 11 reminders, the text is the count and the times-a-day string on the first
                // line, then the per-drink amount with its unit and the each-time string on the
                // second.
                planText.setText(times + " " + getString(R.string.times_a_day) + "\n" + amountWithUnit + " " + getString(R.string.each_time));
                valueAnimator.addUpdateListener(new GuideCounterListener(this, timesText, times, planTitle, planText));
                // The end callback runs after advanceStep has already raised step to 2, so its
                // post uses the 2000 ms delay.
                valueAnimator.addListener(new NavigateAfterAnimationListener());
                valueAnimator.setDuration(500);
                valueAnimator.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));

                animatorSet.playSequentially(va, valueAnimator);
                animatorSet.start();
                break;
            }
            case 2: {
                final TextView timesText = findViewById(R.id.is), perDrinkText = findViewById(R.id.iw), planTitle = findViewById(R.id.iz), planText = findViewById(R.id.ic), tipTitle = findViewById(R.id.j0), tipText = findViewById(R.id.id);

                AnimatorSet animatorSet = new AnimatorSet();

                // Runs from 1 down to 0, so the listener receives 1 at the start and 0 at the end.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
                valueAnimator.addUpdateListener(new FadeTranslateListener(this, perDrinkText, timesText, planTitle, planText, tipTitle, tipText));
                valueAnimator.setDuration(500);
                valueAnimator.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));

                // Has no listener, so it only acts as a 500 ms pause between the fade and the
                // final animator.
                ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, 1);
                valueAnimator2.setDuration(500);
                valueAnimator2.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));

                ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(0, 1);
                valueAnimator3.addListener(new GuideEndListener(this));
                valueAnimator3.setDuration(1200);
                valueAnimator3.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));

                // The three animators run in sequence for 2200 ms, and GuideEndListener sees the
                // end of the 1200 ms tail.
                animatorSet.playSequentially(valueAnimator, valueAnimator2, valueAnimator3);
                animatorSet.start();
                break;
            }
            case 3: {
                final TextView tipTitle = findViewById(R.id.j0), tipText = findViewById(R.id.id), planTitle = findViewById(R.id.iz), planText = findViewById(R.id.ic);
                planTitle.setText(getString(R.string.ds));
                planText.setText(getString(R.string.dr));
                LottieAnimationView shouldDrinkAnimation = findViewById(R.id.ani_should_drink);
                LottieAnimationView chartAnimation = findViewById(R.id.ih);
                // Stores Boolean false in the chart view's tag before GuideStartListener receives
                // that view.
                chartAnimation.setTag(false);
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 800);
                valueAnimator.addUpdateListener(new GuideLabelSwapListener(this, planTitle, planText, tipTitle, tipText, shouldDrinkAnimation));
                valueAnimator.addListener(new GuideStartListener(this, chartAnimation));
                valueAnimator.setDuration(800);
                valueAnimator.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));
                valueAnimator.start();
                break;
            }

        }

        // The increment happens after the animations start, so any listener that reads step later
        // sees the new value.
        step += 1;

        tipView.setText(getString(R.string.fi, step));
        TextView nextButton = findViewById(R.id.ij);
        ImageView nextIcon = findViewById(R.id.ik);

        // Step 1 sets the next control to gy at once; step 2 animates it from gy to b3 over 500
        // ms.
        if (step == 1) {
            nextButton.setTextColor(getResources().getColor(R.color.gy));
            VectorDrawableCompat nextDrawable = VectorDrawableCompat.create(getResources(), R.drawable.fb, null);
            nextDrawable.setColorFilter(getResources().getColor(R.color.gy), PorterDuff.Mode.SRC_ATOP);
            nextIcon.setImageDrawable(nextDrawable);

        } else if (step == 2) {
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.gy), getResources().getColor(R.color.b3));
            animator.setDuration(500);
            animator.addUpdateListener(new GuideColorUpdateListener(this, nextButton, nextIcon));
            animator.start();

        }
        // After the fourth step the next control and its icon are hidden, since no case follows.
        if (step == 4) {
            nextButton.setVisibility(View.GONE);
            nextIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set at once, so taps are accepted right away. A tap removes the posted task, so
     * the task runs only if no tap arrives within the delay: 0 ms at step 0, 2500 ms otherwise.
     */
    public final void scheduleTransition() {
        transitionReady = true;
        handler.postDelayed(new GuideRefreshTask(this), step == 0 ? 0 : 2500);
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes this activity, so back from MainActivity does not return to the
        // walkthrough.
        finish();
    }

    /**
     * These static helpers give the callback classes access to this activity's fields and methods.
     * Each setter returns the value it stores.
     */
    public static boolean getTransitionReady(GuideActivity activity) {
        return activity.transitionReady;
    }

    public static boolean setTransitionReady(GuideActivity activity, boolean ready) {
        activity.transitionReady = ready;
        return ready;
    }

    public static Handler getHandler(GuideActivity activity) {
        return activity.handler;
    }

    public static boolean getResumed(GuideActivity activity) {
        return activity.resumed;
    }

    public static TextView getTipView(GuideActivity activity) {
        return activity.tipView;
    }

    public static AnimatorSet getLoadingAnimator(GuideActivity activity) {
        return activity.loadingAnimator;
    }

    public static boolean setExitPending(GuideActivity activity, boolean pending) {
        activity.exitPending = pending;
        return pending;
    }

    public static void callScheduleTransition(GuideActivity activity) {
        activity.scheduleTransition();
    }

    public static void launchMain(GuideActivity activity) {
        activity.openMainActivity();
    }

    @Override
    public void onBackPressed() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), R.string.i5, Toast.LENGTH_SHORT).show();
            // Uses a new Handler rather than the field, so onPause's removeCallbacksAndMessages
            // does not cancel this 3000 ms task.
            new Handler().postDelayed(new GuideDismissTask(this), 3000);
        } else {
            // A second back press while exitPending is still true leaves the walkthrough at once.
            openMainActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ConstraintLayout layout = findViewById(R.id.il);
        // Taps anywhere on layout il go through ContinueClickListener's transitionReady gate.
        layout.setOnClickListener(new ContinueClickListener());

        findViewById(R.id.ij).setOnClickListener(new GuideClickListener(this));
        findViewById(R.id.qd).setOnClickListener(new GuideSkipClickListener(this));

        tipView = findViewById(R.id.io);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Drops every pending transition post so nothing advances while paused; onResume schedules
        // a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // The intro replays on each resume until the first step is played, because step stays 0
        // until then.
        if (step == 0) {
            final ImageView avatar = findViewById(R.id.ip);
            avatar.setImageResource(HealthSettings.getGender() == 201 ? R.drawable.ic_female_selected : R.drawable.ic_male_selected);
            LottieAnimationView calculatingAnimation = findViewById(R.id.ani_calculate);
            calculatingAnimation.setImageAssetsFolder("calculating");
            calculatingAnimation.setAnimation("caculating.json");
            calculatingAnimation.loop(false);
            calculatingAnimation.playAnimation();
            loadingAnimator = new AnimatorSet();
            loadingAnimator.start();
            final TextView calculatingText = findViewById(R.id.iy);
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator animator1 = ValueAnimator.ofFloat(0, 1);
            animator1.addUpdateListener(new GuideFadeListener(this, avatar, calculatingText));
            animator1.setDuration(600);

            // animator2 follows the 600 ms fade, so GuideLottieEndListener fires about 3000 ms
            // after the start.
            ValueAnimator animator2 = ValueAnimator.ofInt(0, 360);
            animator2.addListener(new GuideLottieEndListener(this, calculatingAnimation));
            animator2.setDuration(2400);
            animatorSet.playSequentially(animator1, animator2);
            animatorSet.start();
        } else {
            // Restores the tap gate and the timer that onPause removed.
            scheduleTransition();

        }
    }


    public class NavigateAfterAnimationListener extends AnimatorListenerAdapter {
        /**
         * Exposes the enclosing activity to GuideTaskRunnable, which receives this listener.
         */
        public final GuideActivity outerActivity = GuideActivity.this;

        @Override
        public final void onAnimationEnd(Animator animation) {
            // step is read when the animation ends, not when the listener is created.
            handler.postDelayed(new GuideTaskRunnable(this), step == 0 ? 0 : 2000);
        }
    }

    class OpenMainClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            openMainActivity();
        }
    }

    /**
     * Reverses step 0's gz-to-colorPrimary fade, over 200 ms.
     */
    class BackgroundFadeListener extends AnimatorListenerAdapter {
        @Override
        public final void onAnimationStart(Animator animation) {
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.gz));
            valueAnimator.setDuration(200);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new BackgroundColorUpdater());
            valueAnimator.start();
        }

        class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                View background = findViewById(R.id.ed);
                // ArgbEvaluator produces packed ARGB values boxed as Integer, hence the cast.
                background.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        }
    }

    class ContinueClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            if (transitionReady) {
                // Clearing the flag first makes repeated taps before the next scheduleTransition
                // do nothing, so advanceStep runs once per ready period.
                transitionReady = false;
                // Drops the pending GuideRefreshTask so it cannot also run after this manual
                // advance.
                handler.removeCallbacksAndMessages(null);

                advanceStep();

            }
        }
    }
}
