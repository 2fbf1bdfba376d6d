/*
 * Fades the holder's rule layout and repeat text together by writing each frame's Float value into
 * both views' alpha.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Animates both title and subtitle alpha (same behavior as AlphaUpdateListener).
 */
public class DualAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The row being faded; it is set once in the constructor and read on every frame.
     */
    public final AlarmViewHolder holder;

    public DualAlphaListener(ScheduleActivity.AlarmAdapter adapter,
                             AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value is cast to Float, so the animator must be a float animator; an int animator
        // would throw here.
        AlarmAdapter.AlarmViewHolder.getRuleLayout(holder)
                .setAlpha((Float) valueAnimator.getAnimatedValue());
        AlarmAdapter.AlarmViewHolder.getRepeatText(holder)
                .setAlpha((Float) valueAnimator.getAnimatedValue());
    }
}
