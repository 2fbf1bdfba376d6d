/*
 * When the attached animator starts, it waits 480 ms on GuideActivity's handler. After that,
 * ChartPlayTask loads the chart Lottie animation into the given view and plays it once, with a
 * ChartPlayListener built around the task.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideStartListener extends AnimatorListenerAdapter {
    public final LottieAnimationView animationView;
    public final GuideActivity guideActivity;

    // loads the chart animation into the view and starts it
    class ChartPlayTask implements Runnable {
        public final GuideStartListener outerListener = GuideStartListener.this;

        public ChartPlayTask() {
        }

        @Override
        public final void run() {
            // The images folder is set before the animation JSON so the chart's image assets
            // resolve under "chart". loop(false) makes it play a single time. The listener is
            // added before playAnimation so it receives the start of playback.
            GuideStartListener.this.animationView.setImageAssetsFolder("chart");
            GuideStartListener.this.animationView.setAnimation("chart.json");
            GuideStartListener.this.animationView.loop(false);
            GuideStartListener.this.animationView.addAnimatorListener(new ChartPlayListener(this));
            GuideStartListener.this.animationView.playAnimation();
        }
    }

    public GuideStartListener(GuideActivity guideActivity, LottieAnimationView animationView) {
        this.guideActivity = guideActivity;
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Posting to the activity's handler delays the chart by 480 ms after the animator starts
        // and runs it on that handler's thread.
        GuideActivity.getHandler(this.guideActivity).postDelayed(new ChartPlayTask(), 480L);
    }
}
