// Stand-in for MPAndroidChart's AxisRenderer: small working replacement written from this app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Works out an axis's label entries and draws the axis.
 */
public abstract class AxisRenderer {

    public final ViewPortHandler mViewPortHandler;
    public final AxisBase mAxis;
    public final Transformer mTrans;
    /** Grid paint. */
    public final Paint mGridPaint;
    /** Label paint. */
    public final Paint mAxisLabelPaint;
    /** Axis line paint. */
    public final Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer transformer) {
        this.mViewPortHandler = viewPortHandler;
        this.mAxis = axis;
        this.mTrans = transformer;
        this.mGridPaint = new Paint();
        this.mGridPaint.setStyle(Paint.Style.STROKE);
        this.mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mAxisLinePaint = new Paint();
        this.mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Works out the label entries for the range. There is no zoom, so the whole range is always
     * visible and inverting it changes nothing here.
     */
    public void computeAxis(float min, float max, boolean inverted) {
        computeAxisValues(min, max);
    }

    /** Spreads mAxis.mLabelCount label entries evenly from min to max. */
    public void computeAxisValues(float min, float max) {
        int count = mAxis.mLabelCount;
        double range = Math.abs(max - min);
        if (count <= 0 || range <= Utils.DOUBLE_EPSILON || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        // Always an even split of the range, as if labels were forced; the library picks rounded
        // steps unless forced.
        float step = count > 1 ? (max - min) / (count - 1) : 0f;
        mAxis.mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mAxis.mEntries[i] = min + i * step;
        }
        mAxis.mEntryCount = count;
        float absStep = Math.abs(step);
        // A step of 2.5 gets 1 decimal here; the library gives 0 for any step of 1 or more.
        mAxis.mDecimals = absStep == 0f || absStep == (float) Math.floor(absStep) ? 0 : Math.max(1, (int) Math.ceil(-Math.log10(absStep)));
    }

    /** Draws the labels. */
    public abstract void renderAxisLabels(Canvas canvas);

    /** Draws the axis line. */
    public abstract void renderAxisLine(Canvas canvas);

    /** Draws the grid lines. */
    public abstract void renderGridLines(Canvas canvas);
}
