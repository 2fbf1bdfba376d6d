// Stand-in for MPAndroidChart's Entry: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * One data point: x, y and an optional icon.
 */
public class Entry {

    /** y */
    public float a;
    /** Icon drawn with the point; may be null. */
    public Drawable c;
    private final float x;

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.a = y;
        this.c = icon;
    }

    /** x */
    public float b() {
        return x;
    }
}
