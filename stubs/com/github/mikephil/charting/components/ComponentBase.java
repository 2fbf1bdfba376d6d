// Stand-in for MPAndroidChart's ComponentBase: small working replacement written from this app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

/**
 * Settings shared by the chart's parts (axes, legend, description).
 */
public class ComponentBase {

    /** Enabled. */
    public boolean mEnabled = true;
    /** Vertical distance of the part's text from what it labels, in pixels. */
    public float mYOffset = Utils.convertDpToPixel(5f);
    /** Typeface; null is the default one. */
    public Typeface mTypeface;
    /** Text size in pixels. */
    public float mTextSize = Utils.convertDpToPixel(10f);
    /** Text colour. */
    public int mTextColor = Color.BLACK;
}
