/*
 * Fades the holder's details layout by setting its alpha to each frame's Float value, which runs
 * from fully transparent at 0 to opaque at 1.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Animates alpha of overlay view (similar to HolderAlphaListener).
 */
public class ViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final AlarmViewHolder holder;

    public ViewAlphaListener(ScheduleActivity.AlarmAdapter adapter,
                             AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Requires a float-valued animator, because the value is cast to Float before the alpha is
        // set.
        AlarmAdapter.AlarmViewHolder.getDetailsLayout(holder)
                .setAlpha((Float) valueAnimator.getAnimatedValue());
    }
}
