package app.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When an animation ends, clears the fragment's stored animator by passing null to
 * HomeFragment.setAnimator; only the end callback is overridden.
 */
public class AnimationEndResetListener extends AnimatorListenerAdapter {

    public final HomeFragment owner;

    public AnimationEndResetListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        app.history.HomeFragment.setAnimator(owner, null);
    }
}
