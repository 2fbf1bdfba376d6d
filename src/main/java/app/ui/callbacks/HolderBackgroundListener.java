/*
 * Writes each frame's Integer value into the background color of the holder's header layout, so
 * the color changes step by step over the animation.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Animates background color of alarm container view.
 */
public class HolderBackgroundListener implements ValueAnimator.AnimatorUpdateListener {

    public final AlarmViewHolder holder;

    public HolderBackgroundListener(ScheduleActivity.AlarmAdapter adapter,
                                    AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The Integer cast means the animator must be built with int values; a float animator
        // would throw here.
        AlarmAdapter.AlarmViewHolder.getHeaderLayout(holder)
                .setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
    }
}
