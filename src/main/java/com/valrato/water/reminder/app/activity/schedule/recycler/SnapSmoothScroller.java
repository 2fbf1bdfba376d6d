/*
 * Scrolls a RecyclerView toward a target that may be off screen, then snaps it into place with a
 * decelerating scroll. While seeking, onSeekTargetStep counts down a budget of interim pixels.
 * When the budget runs out, it asks computeScrollVectorForPosition for a direction and queues
 * another long linear run. Once the target is laid out, onTargetFound measures it against the
 * padded layout box through computeOffsetForSnap. Subclasses supply the speed, the vertical snap
 * preference and the direction vector.
 */
package com.valrato.water.reminder.app.activity.schedule.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SnapSmoothScroller extends RecyclerView.SmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final float millisecondsPerPixel;
    public int accumulatedDx = 0;
    public int accumulatedDy = 0;
    public PointF targetVector;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public SnapSmoothScroller(Context context) {
        // The overridable method runs while the subclass constructor has not yet run, so subclass
        // fields are still unset here.
        this.millisecondsPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // With no children there is nothing laid out to scroll through, so seeking stops.
        if (getChildCount() == 0) {
            stop();
            return;
        }

        // Counts the budget down and zeroes it once it would cross zero. Example: 10000 less dx
        // 300 leaves 9700, but dx 10500 gives a negative product and resets to 0. A budget of 0
        // stays 0.
        this.accumulatedDx = this.accumulatedDx * (this.accumulatedDx - dx) > 0 ? this.accumulatedDx - dx : 0;
        this.accumulatedDy = this.accumulatedDy * (this.accumulatedDy - dy) > 0 ? this.accumulatedDy - dy : 0;

        // Once the interim distance is used up, keep moving toward the target until it is laid out
        if (this.accumulatedDx == 0 && this.accumulatedDy == 0) {
            PointF pos = computeScrollVectorForPosition(getTargetPosition());
            // A missing or zero vector means no direction is known, so the scroll jumps straight
            // to the target instead.
            if (pos == null || (pos.x == 0.0F && pos.y == 0.0F)) {
                action.jumpTo(getTargetPosition());
                stop();
                return;
            }

            normalize(pos);
            this.targetVector = pos;
            this.accumulatedDx = (int) (pos.x * 10000.0F);
            this.accumulatedDy = (int) (pos.y * 10000.0F);
            // The budget is overscrolled by 1.2 so the run does not end before the next step.
            // Example: vector (0, 1) at 0.3125 ms/px queues dy 12000 over ceil(3125) * 1.2 = 3750
            // ms.
            action.update((int) ((float) this.accumulatedDx * 1.2F), (int) ((float) this.accumulatedDy * 1.2F), (int) ((float) ((int) Math.ceil(Math.abs(10000) * millisecondsPerPixel)) * 1.2F), this.linearInterpolator);
        }

    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int hdistance = 0;
        int vdistance = 0;


        // The sign of the seek direction becomes the horizontal snap preference: +1 aligns ends,
        // -1 aligns starts, and 0 moves the least.
        if (this.targetVector != null && this.targetVector.x != 0.0F) {
            hdistance = this.targetVector.x > 0.0F ? 1 : -1;
        }

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        RecyclerView.LayoutParams layoutParams;
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
            hdistance = this.computeOffsetForSnap(layoutManager.getDecoratedLeft(targetView) - layoutParams.leftMargin, layoutManager.getDecoratedRight(targetView) + layoutParams.rightMargin, layoutManager.getPaddingLeft(), layoutManager.getWidth() - layoutManager.getPaddingRight(), hdistance);
        } else {
            hdistance = 0;
        }

        int verticalSnapType = getVerticalSnapPreference();
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
            vdistance = this.computeOffsetForSnap(layoutManager.getDecoratedTop(targetView) - layoutParams.topMargin, layoutManager.getDecoratedBottom(targetView) + layoutParams.bottomMargin, layoutManager.getPaddingTop(), layoutManager.getHeight() - layoutManager.getPaddingBottom(), verticalSnapType);
        }

        // Example: vdistance 200 at 0.3125 ms/px gives ceil(62.5) = 63, and 63 / 0.3356 rounds up
        // to 188 ms.
        double scrollTime = (double) this.calculateTimeForDistance((int) Math.sqrt((double) (vdistance * vdistance + hdistance * hdistance)));
        // Stretch the time so the deceleration covers the whole distance
        int time = (int) Math.ceil(scrollTime / 0.3356D);
        // A zero distance gives time 0, so no update is queued when the view already fits.
        if (time > 0) {
            action.update(-hdistance, -vdistance, time, this.decelerateInterpolator);
        }

    }

    /**
     * Returns how far the view must move to fit the box, and onTargetFound negates it. For case 0,
     * a view at 50..150 in a box 0..100 gives -50. Any preference other than -1, 0 or 1 throws.
     */
    public int computeOffsetForSnap(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case -1:
                return boxStart - viewStart;
            case 0: {
                int startDiff = boxStart - viewStart;
                int distance;
                if (startDiff > 0) {
                    distance = startDiff;
                } else {
                    int endDiff = boxEnd - viewEnd;
                    distance = endDiff < 0 ? endDiff : 0;
                }

                return distance;
            }
            case 1:
                return boxEnd - viewEnd;
            default:
                throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    public int calculateTimeForDistance(int dx) {
        // The absolute value makes the time the same in either direction.
        return (int) Math.ceil((double) Math.abs(dx) * millisecondsPerPixel);
    }

    @Override
    public void onStop() {
        // Clears the budget and vector so that the next run asks for a new direction on its first
        // step.
        this.accumulatedDy = this.accumulatedDx = 0;
        this.targetVector = null;
    }

    public int getVerticalSnapPreference() {
        throw null;
    }

    /**
     * The base version throws a NullPointerException from the constructor, so every subclass must
     * override this and getVerticalSnapPreference.
     */
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        throw null;
    }
}
