package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Listener on the chart animation: once the chart has played, the open-main button animates in.
 * The chart view's Boolean tag, set false when the step starts, makes this happen only once.
 */
public class ChartPlayListener extends AnimatorListenerAdapter {
    public final GuideStartListener.ChartPlayTask task;

    public ChartPlayListener(GuideStartListener.ChartPlayTask chartPlayTask) {
        this.task = chartPlayTask;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LottieAnimationView chartView = this.task.outerListener.animationView;
        // Throws if the tag is unset or not a Boolean, so the step must set it to false before the
        // chart plays.
        if (!((Boolean) chartView.getTag())) {
            // Set before the button starts, so a repeated chart end does not start it again.
            chartView.setTag(true);
            this.task.outerListener.guideActivity.createButtonAnimator().start();
        }
    }
}
