// Stand-in for MPAndroidChart's LegendRenderer: small working replacement written from this app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Builds the legend's entries from the data and draws them.
 */
public abstract class LegendRenderer {

    public final ViewPortHandler mViewPortHandler;
    /** Paint for the legend labels. */
    public final Paint mLegendLabelPaint;
    /** The legend. */
    public final Legend mLegend;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        this.mViewPortHandler = viewPortHandler;
        this.mLegend = legend;
        this.mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** One legend entry per data set, labelled with the set's label. */
    public void computeLegend(com.github.mikephil.charting.data.ChartData<?> data) {
        // One entry per set, even multi-coloured ones; the library adds one per colour.
        com.github.mikephil.charting.components.LegendEntry[] entries = new com.github.mikephil.charting.components.LegendEntry[data.getDataSetCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new com.github.mikephil.charting.components.LegendEntry(((com.github.mikephil.charting.data.BaseDataSet) data.getDataSetByIndex(i)).mLabel);
        }
        mLegend.mEntries = entries;
    }

    /** Draws the legend. */
    public abstract void renderLegend(Canvas canvas);
}
