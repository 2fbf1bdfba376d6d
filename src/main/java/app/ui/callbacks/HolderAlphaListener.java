/*
 * Sets the alpha of the holder's details layout from each frame's Float value, so an animator can
 * fade that section in or out.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Updates overlay view alpha on animation frame.
 */
public class HolderAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final AlarmViewHolder holder;

    public HolderAlphaListener(ScheduleActivity.AlarmAdapter adapter,
                               AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator; the alpha follows the value directly, so 0.5f
        // gives half transparency.
        AlarmAdapter.AlarmViewHolder.getDetailsLayout(holder)
                .setAlpha((Float) valueAnimator.getAnimatedValue());
    }
}
