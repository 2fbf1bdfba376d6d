// Stand-in for MPAndroidChart's DataRenderer: small working replacement written from this app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the chart's data inside the content rectangle.
 */
public abstract class DataRenderer {

    /** Values are drawn only while the data has fewer entries than this. */
    private static final int MAX_VISIBLE_VALUES = 100;

    public final ViewPortHandler mViewPortHandler;
    public final ChartAnimator mAnimator;
    /** Paint for the data itself. */
    public final Paint mRenderPaint;
    /** Paint for value texts. */
    public final Paint mValuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
        this.mAnimator = animator;
        this.mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mRenderPaint.setStyle(Paint.Style.FILL);
        this.mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text alignment is left at the default; the library centres value texts.
        this.mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** Sets up buffers for the current data; called whenever the data is set. */
    public abstract void initBuffers();

    /** Draws the data. */
    public abstract void drawData(Canvas canvas);

    /** Draws extras over the data. */
    public abstract void drawExtras(Canvas canvas);

    /** Draws values and icons. */
    public abstract void drawValues(Canvas canvas);

    /** Draws highlighted values. */
    public abstract void drawHighlighted(Canvas canvas, com.github.mikephil.charting.highlight.Highlight[] indices);

    /** Whether there are few enough entries for values to be readable. */
    public boolean isDrawingValuesAllowed(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart) {
        // The limit is fixed at 100; the library uses the chart's max visible count and zoom.
        return chart.getBarData().getEntryCount() < MAX_VISIBLE_VALUES;
    }

    /** Styles the value paint for the data set. */
    public void applyValueTextStyle(com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet) {
        com.github.mikephil.charting.data.BaseDataSet set = (com.github.mikephil.charting.data.BaseDataSet) dataSet;
        mValuePaint.setTextSize(set.valueTextSize);
        mValuePaint.setColor(set.valueTextColor);
    }
}
