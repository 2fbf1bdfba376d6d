/*
 * Animator update callback that applies each animated colour to a label, to the guide activity's
 * tip view and to an icon, so all three change colour in step on every frame.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.GuideActivity;

// 指引颜色更新回调
public class GuideColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final GuideActivity activity;
    public final TextView label;
    public final ImageView icon;

    public GuideColorUpdateListener(GuideActivity activity, TextView label, ImageView icon) {
        this.activity = activity;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer colour; the unboxing cast throws for any other
        // type.
        int color = (int) animation.getAnimatedValue();
        label.setTextColor(color);
        GuideActivity.getTipView(activity).setTextColor(color);

        // A fresh copy of drawable fb is inflated on every frame and tinted with SRC_ATOP, which
        // keeps the shape's own alpha but replaces its colour.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(activity.getResources(), R.drawable.fb, null);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        icon.setImageDrawable(drawable);
    }

}
