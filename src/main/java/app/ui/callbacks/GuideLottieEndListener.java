package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.valrato.water.reminder.app.activity.GuideActivity;

/**
 * When the Lottie animation ends, calls the view's cancelAnimation() and then has the activity
 * schedule the next transition.
 */
public class GuideLottieEndListener extends AnimatorListenerAdapter {
    public final GuideActivity activity;
    public final LottieAnimationView lottieView;

    public GuideLottieEndListener(GuideActivity guideActivity, LottieAnimationView lottieView) {
        this.activity = guideActivity;
        this.lottieView = lottieView;
    }

    public final void onAnimationEnd(Animator animator) {
        this.lottieView.cancelAnimation();
        GuideActivity.callScheduleTransition(this.activity);
    }
}
