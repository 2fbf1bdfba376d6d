// Stand-in for MPAndroidChart's AxisBase: small working replacement written from this app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

/**
 * Range, label entries and drawing settings of an axis.
 */
public abstract class AxisBase extends ComponentBase {

    /** Turns an axis value into its label. */
    public interface ValueFormatter {
        String a(float value);
    }

    /** Grid colour. */
    public int h_3 = Color.GRAY;
    /** Grid line width in pixels. */
    public float i_3 = Utils.a(1f);
    /** Axis line colour. */
    public int j_3 = Color.GRAY;
    /** Axis line width in pixels. */
    public float k = Utils.a(1f);

    /** Label entries (axis values). */
    public float[] l = new float[0];
    /** Entries centred between labels. */
    public float[] m = new float[0];
    /** Number of entries in use. */
    public int n;
    /** Decimals shown in labels. */
    public int o;
    /** Wanted label count. */
    public int p = 6;

    /** Whether exactly p labels are forced. */
    public boolean s;
    /** Draw grid lines. */
    public boolean t = true;
    /** Draw the axis line. */
    public boolean u = true;
    /** Draw labels. */
    public boolean v = true;
    /** Dash effect for grid lines; null draws them solid. */
    public DashPathEffect y;

    /** Extra space below the lowest and above the highest value, in axis units. */
    public float C;
    public float D;
    /** Whether H (min) and G (max) are fixed by the app rather than taken from the data. */
    public boolean E;
    public boolean F;
    /** max */
    public float G;
    /** min */
    public float H;
    /** range */
    public float I;

    private final ValueFormatter formatter = value -> String.format(Locale.getDefault(), "%." + o + "f", value);

    /** Sets the axis line width in dp. */
    public void a(float widthDp) {
        k = Utils.a(widthDp);
    }

    /** Sets the grid line width in dp. */
    public void b(float widthDp) {
        i_3 = Utils.a(widthDp);
    }

    /** Sets the label count; with force, exactly that many labels are used. */
    public void a(int count, boolean force) {
        p = count;
        s = force;
    }

    /** Sets min, max and range from the data's range, unless the app fixed them. */
    public void a(float dataMin, float dataMax) {
        float min = E ? H : dataMin - C;
        float max = F ? G : dataMax + D;
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        H = min;
        G = max;
        I = Math.abs(max - min);
    }

    public ValueFormatter c() {
        return formatter;
    }

    public boolean e() {
        return s;
    }
}
