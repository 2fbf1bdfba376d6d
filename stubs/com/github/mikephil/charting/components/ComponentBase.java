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
    public boolean a = true;
    /** Vertical distance of the part's text from what it labels, in pixels. */
    public float c = Utils.a(5f);
    /** Typeface; null is the default one. */
    public Typeface d_3;
    /** Text size in pixels. */
    public float e_3 = Utils.a(10f);
    /** Text colour. */
    public int f = Color.BLACK;
}
