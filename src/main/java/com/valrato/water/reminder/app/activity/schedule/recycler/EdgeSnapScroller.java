/*
 * Sets the speed, start-edge vertical snapping and the scroll direction for SnapSmoothScroller,
 * using the grid's orientation and first visible item.
 */
package com.valrato.water.reminder.app.activity.schedule.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;

public final class EdgeSnapScroller extends SnapSmoothScroller {
    public GridLayoutManager layoutManager;
    public PointF direction = new PointF(0.0F, 0.0F);

    public EdgeSnapScroller(Context context, GridLayoutManager layoutManager) {
        super(context);
        this.layoutManager = layoutManager;
    }


    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Called from the superclass constructor before layoutManager is assigned, so it must not
        // use instance fields. At densityDpi 160 this is 50 / 160 = 0.3125 ms per pixel.
        return 50.0F / (float) displayMetrics.densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        // The value -1 selects the case in computeOffsetForSnap that aligns the target's start
        // with the box start.
        return -1;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int selectedPos) {
        // Targets before the first visible item scroll backward (-1); all others, including
        // visible ones, scroll forward (+1).
        int sign = selectedPos < this.layoutManager.findFirstVisibleItemPosition() ? -1 : 1;
        if (this.layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
            this.direction.set((float) sign, 0.0F);
        } else {
            this.direction.set(0.0F, (float) sign);
        }
        return this.direction;
    }
}
