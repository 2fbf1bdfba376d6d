/*
 * Animates an alarm row from a single Integer value. Each frame sets the header layout's height to
 * the value and moves the arrow view by the value minus 100 dp, so at 100 dp the arrow is not
 * translated and at 150 dp it sits 50 dp lower.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import app.ui.ScreenUtils;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Animates translation and height for alarm items.
 */
public class TranslationHeightListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The row whose arrow and header change; it is fixed for the listener's lifetime.
     */
    public final AlarmViewHolder holder;

    public TranslationHeightListener(ScheduleActivity.AlarmAdapter adapter,
                                     AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AlarmAdapter.AlarmViewHolder.getArrowView(holder)
                .setTranslationY(
                        ((Integer) valueAnimator.getAnimatedValue()) - ScreenUtils.dpToPxInt(100)
                );
        // Changing the params height alone is not applied; requestLayout below makes the header
        // measure and lay out again each frame.
        AlarmAdapter.AlarmViewHolder.getHeaderLayout(holder).getLayoutParams().height =
                (Integer) valueAnimator.getAnimatedValue();
        AlarmAdapter.AlarmViewHolder.getHeaderLayout(holder).requestLayout();
    }
}
