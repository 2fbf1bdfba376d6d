/*
 * Copies each animation frame's Float value into the alpha of the holder's rule layout and repeat
 * text, so both views fade in step. The animator must produce Float values, or the cast throws.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Updates alpha of both title and subtitle views.
 */
public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AlarmViewHolder holder;

    public AlphaUpdateListener(ScheduleActivity.AlarmAdapter adapter,
                               AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Both views read the same animated value in one frame, so their alphas stay equal
        // throughout.
        AlarmAdapter.AlarmViewHolder.getRuleLayout(holder)
                .setAlpha((Float) valueAnimator.getAnimatedValue());
        AlarmAdapter.AlarmViewHolder.getRepeatText(holder)
                .setAlpha((Float) valueAnimator.getAnimatedValue());
    }
}
