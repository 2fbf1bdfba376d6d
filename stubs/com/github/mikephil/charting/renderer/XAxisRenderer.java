// Stand-in for MPAndroidChart's XAxisRenderer: small working replacement written from this app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The x axis renderer's shared parts: label measuring, the grid's clip, grid lines and labels.
 * What it draws where is left to the subclass.
 */
public abstract class XAxisRenderer extends AxisRenderer {

    public final XAxis mXAxis;
    /** Path reused for grid lines. */
    public final Path mRenderGridLinesPath = new Path();
    /** Buffer for grid line positions. */
    public float[] mRenderGridLinesBuffer = new float[2];
    private final RectF gridClip = new RectF();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis axis, com.github.mikephil.charting.utils.Transformer transformer) {
        super(viewPortHandler, axis, transformer);
        this.mXAxis = axis;
    }

    @Override
    public void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);
        computeSize();
    }

    /** Measures the widest label and the label height into the axis. */
    public void computeSize() {
        mAxisLabelPaint.setTypeface(mXAxis.mTypeface);
        mAxisLabelPaint.setTextSize(mXAxis.mTextSize);
        float widest = 0f;
        for (int i = 0; i < mXAxis.mEntryCount && i < mXAxis.mEntries.length; i++) {
            widest = Math.max(widest, Utils.calcTextWidth(mAxisLabelPaint, mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i])));
        }
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        mXAxis.mLabelWidth = widest;
        mXAxis.mLabelHeight = metrics.descent - metrics.ascent;
    }

    /** The content rectangle, widened by half a grid line so lines on its edges are not cut. */
    public RectF getGridClippingRect() {
        gridClip.set(mViewPortHandler.mContentRect);
        gridClip.inset(-mAxis.mGridLineWidth / 2f, 0f);
        return gridClip;
    }

    /** Draws a vertical grid line at pixel x across the content with the grid paint. */
    public void drawGridLine(Canvas canvas, float x, float y, Path path) {
        path.moveTo(x, mViewPortHandler.mContentRect.bottom);
        path.lineTo(x, mViewPortHandler.mContentRect.top);
        canvas.drawPath(path, mGridPaint);
        path.reset();
    }

    /**
     * Draws a label with the label paint so that the anchor point of its box (0..1 across, 0..1
     * down) sits at (x, y), turned by angle degrees about that point.
     */
    public void drawLabel(Canvas canvas, String text, float x, float y, MPPointF anchor, float angle) {
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float left = x - Utils.calcTextWidth(mAxisLabelPaint, text) * anchor.x;
        float baseline = y - (metrics.descent - metrics.ascent) * anchor.y - metrics.ascent;
        if (angle != 0f) {
            canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(text, left, baseline, mAxisLabelPaint);
            canvas.restore();
        } else {
            canvas.drawText(text, left, baseline, mAxisLabelPaint);
        }
    }

    /** Draws the labels at the given y position. */
    public abstract void drawLabels(Canvas canvas, float position, MPPointF anchor);
}
