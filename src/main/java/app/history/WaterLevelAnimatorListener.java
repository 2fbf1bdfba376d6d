/*
 * Drives a cup view's fill level from a ValueAnimator, scaling each animated value by 0.7.
 */
package app.history;

import android.animation.ValueAnimator;

public class WaterLevelAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeFragment.CupSelectDialog.CupAdapter.CupViewHolder holder;

    public WaterLevelAnimatorListener(HomeFragment.CupSelectDialog.CupAdapter cupAdapter, HomeFragment.CupSelectDialog.CupAdapter.CupViewHolder cupViewHolder) {
        holder = cupViewHolder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float; 1.0 sets the cup to 0.7 and 0.5 sets it to 0.35.
        float level = 0.7f * ((Float) animation.getAnimatedValue()).floatValue();
        holder.cupView.setProgress(level);
    }
}
