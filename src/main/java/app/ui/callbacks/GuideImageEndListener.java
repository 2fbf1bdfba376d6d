/*
 * When the watched animation ends, hides the image by setting its alpha to zero, cancels the
 * activity's loading animator and then asks the activity to schedule its next transition, in that
 * order.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideImageEndListener extends AnimatorListenerAdapter {
    public final GuideActivity activity;
    public final ImageView imageView;

    public GuideImageEndListener(GuideActivity guideActivity, ImageView imageView) {
        this.activity = guideActivity;
        this.imageView = imageView;
    }

    public final void onAnimationEnd(Animator animator) {
        this.imageView.setAlpha(0.0f);
        GuideActivity.getLoadingAnimator(this.activity).cancel();
        GuideActivity.callScheduleTransition(this.activity);
    }
}
