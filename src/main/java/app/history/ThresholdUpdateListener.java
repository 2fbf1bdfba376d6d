package app.history;

import android.animation.ValueAnimator;

/**
 * Pauses the cup animation once the animated value crosses the dialog's fraction threshold.
 */
public class ThresholdUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeFragment.EditDrinkDialog owner;

    public ThresholdUpdateListener(HomeFragment.EditDrinkDialog owner, HomeFragment.EditDrinkDialog editDrinkDialog) {
        // The field is set from the second argument; the first is ignored.
        this.owner = editDrinkDialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            float progress = (Float) animation.getAnimatedValue();
            // When filling, the value is rising, so crossing means reaching or exceeding the
            // threshold; otherwise it is falling and must reach or drop below it.
            if(HomeFragment.EditDrinkDialog.isFilling(owner)) {
                if (progress >= HomeFragment.EditDrinkDialog.getFraction(owner)) {
                    HomeFragment.EditDrinkDialog.getCupAnimation(owner).pauseAnimation();
                }
            } else if(progress <= HomeFragment.EditDrinkDialog.getFraction(owner)) {
                HomeFragment.EditDrinkDialog.getCupAnimation(owner).pauseAnimation();
            }
        }
        catch(NullPointerException ignored){}
    }
}
