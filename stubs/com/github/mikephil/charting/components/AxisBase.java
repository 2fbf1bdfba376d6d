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
        String getFormattedValue(float value);
    }

    /** Grid colour. */
    public int mGridColor = Color.GRAY;
    /** Grid line width in pixels. */
    public float mGridLineWidth = Utils.convertDpToPixel(1f);
    /** Axis line colour. */
    public int mAxisLineColor = Color.GRAY;
    /** Axis line width in pixels. */
    public float mAxisLineWidth = Utils.convertDpToPixel(1f);

    /** Label entries (axis values). */
    public float[] mEntries = new float[0];
    /** Entries centred between labels. */
    public float[] mCenteredEntries = new float[0];
    /** Number of entries in use. */
    public int mEntryCount;
    /** Decimals shown in labels. */
    public int mDecimals;
    /** Wanted label count. */
    public int mLabelCount = 6;

    /** Whether exactly mLabelCount labels are forced. */
    public boolean mForceLabels;
    /** Draw grid lines. */
    public boolean mDrawGridLines = true;
    /** Draw the axis line. */
    public boolean mDrawAxisLine = true;
    /** Draw labels. */
    public boolean mDrawLabels = true;
    /** Dash effect for grid lines; null draws them solid. */
    public DashPathEffect mGridDashPathEffect;

    /** Extra space below the lowest and above the highest value, in axis units. */
    public float mSpaceMin;
    public float mSpaceMax;
    /** Whether mAxisMinimum and mAxisMaximum are fixed by the app rather than taken from the data. */
    public boolean mCustomAxisMin;
    public boolean mCustomAxisMax;
    public float mAxisMaximum;
    public float mAxisMinimum;
    public float mAxisRange;

    /**
     * Labels get no grouping separators here, unlike the library's default formatter, and this
     * formatter cannot be replaced.
     */
    private final ValueFormatter formatter = value -> String.format(Locale.getDefault(), "%." + mDecimals + "f", value);

    /** Sets the axis line width in dp. */
    public void setAxisLineWidth(float widthDp) {
        mAxisLineWidth = Utils.convertDpToPixel(widthDp);
    }

    /** Sets the grid line width in dp. */
    public void setGridLineWidth(float widthDp) {
        mGridLineWidth = Utils.convertDpToPixel(widthDp);
    }

    /** Sets the label count; with force, exactly that many labels are used. */
    public void setLabelCount(int count, boolean force) {
        // Any count is kept as given; the library clamps it to 2..25.
        mLabelCount = count;
        mForceLabels = force;
    }

    /** Sets min, max and range from the data's range, unless the app fixed them. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }
}
