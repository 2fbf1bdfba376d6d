/*
 * Drives a row's header size from one Integer animation value. The header layout's height is set
 * to that value, and the arrow view is shifted vertically by the same value less 100 dp. At a
 * height of 100 dp the arrow's translation is 0.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import app.ui.ScreenUtils;

import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter;
import com.valrato.water.reminder.app.activity.ScheduleActivity.AlarmAdapter.AlarmViewHolder;

/**
 * Handles height and translation animation.
 */
public class HeightTranslationListener implements ValueAnimator.AnimatorUpdateListener {

    public final AlarmViewHolder holder;

    public HeightTranslationListener(ScheduleActivity.AlarmAdapter adapter,
                                     AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AlarmAdapter.AlarmViewHolder.getArrowView(holder)
                .setTranslationY(
                        ((Integer) valueAnimator.getAnimatedValue()) - ScreenUtils.dpToPxInt(100)
                );
        // The height is written into the existing layout params object; the requestLayout call
        // below makes the view measure again with it.
        AlarmAdapter.AlarmViewHolder.getHeaderLayout(holder).getLayoutParams().height =
                (Integer) valueAnimator.getAnimatedValue();
        AlarmAdapter.AlarmViewHolder.getHeaderLayout(holder).requestLayout();
    }
}
