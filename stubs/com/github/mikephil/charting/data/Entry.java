// Stand-in for MPAndroidChart's Entry: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * One data point: x, y and an optional icon.
 */
public class Entry {

    public float y;
    /** Icon drawn with the point; may be null. */
    public Drawable mIcon;
    private final float x;

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        this.mIcon = icon;
    }

    public float getX() {
        return x;
    }
}
