// Stand-in for MPAndroidChart's BaseDataSet: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;

/**
 * Label, colours and drawing switches of a data set.
 */
public abstract class BaseDataSet {

    /** Shown in the legend. */
    public final String mLabel;
    /**
     * Gray by default; the library's default colour is a light blue.
     */
    private int[] colors = {Color.GRAY};

    /** Visible. */
    public boolean mVisible = true;
    /** The axis the set is plotted against. */
    public YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    /** Draw values. */
    public boolean mDrawValues = true;
    /** Draw the entries' icons. */
    public boolean mDrawIcons = true;
    /** Icon offset in dp. */
    public com.github.mikephil.charting.utils.MPPointF mIconsOffset = new com.github.mikephil.charting.utils.MPPointF();
    /** Style of the value texts, in pixels. */
    public float valueTextSize = Utils.convertDpToPixel(9f);
    public int valueTextColor = Color.BLACK;

    public BaseDataSet(String label) {
        this.mLabel = label;
    }

    /** Colour of the entry at the index; the colours repeat when there are fewer of them. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /** Sets the colours, one per entry. */
    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
