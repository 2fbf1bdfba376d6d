/*
 * Listens to an integer ValueAnimator. On each frame it copies the animated value into the
 * fragment's total volume and rebuilds the total text: the current total in a fixed colour, a
 * slash, the target total given at construction, and the capacity label at 28dp.
 */
package app.history;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.settings.HealthSettings;
import app.ui.ScreenUtils;

public class CountTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final HomeFragment owner;

    public final int total;

    public CountTextUpdater(HomeFragment owner, int total) {
        this.owner = owner;
        this.total = total;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {

        // Casts to Integer, so the animator must produce Integer values; a float animator would
        // throw ClassCastException here.
        app.history.HomeFragment.setTotalVolume(owner, ((Integer) anim.getAnimatedValue())
                .intValue());
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Reads the value back from the fragment, so the text shows exactly what setTotalVolume
        // stored.
        SpannableString s = new SpannableString(String.valueOf(app.history.HomeFragment.getTotalVolume(owner)));

        // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later does not inherit the colour.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff71b5ff")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString s2 = new SpannableString(HealthSettings.getCapacityLabel());
        s2.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPxInt(28)), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: with total 2000 and animated value 750 the text is 750/2000 followed by the
        // label, and only 750 is coloured.
        spannable.append(s).append("/").append(String.valueOf(total)).append(s2);
        TextView textView = app.history.HomeFragment.getTotalView(owner);
        // The total is stored even when the view is null, so a later frame or a new view still
        // gets the current value.
        if (textView != null) {
            textView.setText(spannable);
        }

    }
}
