/*
 * Touch handler for the add button. A press animates a float from 1 to 0.9 and a release animates
 * it back. Both go through the fragment's shared update listener. Only on a release, after the
 * return animation ends, does it add a drink and start the total text animation.
 */
package app.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public class PressScaleListener implements View.OnTouchListener {

    public final HomeFragment owner;

    public PressScaleListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Both animators are built on every event, but each branch starts at most one of them.
        ValueAnimator revert = ValueAnimator.ofFloat(0.9f, 1f);
        ValueAnimator pressed = ValueAnimator.ofFloat(1f, 0.9f);
        // ACTION_CANCEL scales back
        // without a drink; moves are consumed without animating.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed.addUpdateListener(app.history.HomeFragment.getUpdateListener(owner));
                pressed.setDuration(100);
                pressed.start();
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Only ACTION_UP attaches the end listener, so a cancelled gesture never adds a
                // drink.
                revert.addListener(new PressAnimationEndListener());
                revert.addUpdateListener(app.history.HomeFragment.getUpdateListener(owner));
                revert.setDuration(100);
                revert.start();
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                revert.addUpdateListener(app.history.HomeFragment.getUpdateListener(owner));
                revert.setDuration(100);
                revert.start();
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent does not run and no
        // click listener on it fires; the drink is added only through the end listener.
        return true;
    }

    /**
     * Runs when the return animation finishes, so the drink is added only after the button has
     * returned to full size.
     */
    class PressAnimationEndListener extends AnimatorListenerAdapter {
        public PressAnimationEndListener() {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            app.history.HomeFragment.addNewDrink(owner);
            app.history.HomeFragment.startTextAnimation(owner);
        }
    }
}
