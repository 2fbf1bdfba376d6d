/*
 * Applies each animation frame's Integer value as the background color of the holder's header
 * layout. The animator must produce Integer values, otherwise the cast throws ClassCastException.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Animates background color of alarm container.
 */
public class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The row whose header is recolored; it is fixed at construction, so one listener serves one
     * row.
     */
    public final AlarmViewHolder holder;

    public BackgroundColorListener(ScheduleActivity.AlarmAdapter adapter,
                                   AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AlarmAdapter.AlarmViewHolder.getHeaderLayout(holder)
                .setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
    }
}
