// Stand-in for MPAndroidChart's YAxisRenderer: small working replacement written from this app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a vertical axis: its line on the content's side edge, dashed or solid horizontal grid
 * lines and the labels outside the content, each centred on its value.
 */
public class YAxisRenderer extends AxisRenderer {

    public final YAxis mYAxis;
    private final float labelGap = Utils.convertDpToPixel(5f);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, Transformer transformer) {
        super(viewPortHandler, axis, transformer);
        this.mYAxis = axis;
    }

    private boolean onLeft() {
        return mYAxis.mAxisDependency == YAxis.AxisDependency.LEFT;
    }

    private void applyLabelStyle() {
        mAxisLabelPaint.setTypeface(mYAxis.mTypeface);
        mAxisLabelPaint.setTextSize(mYAxis.mTextSize);
        mAxisLabelPaint.setColor(mYAxis.mTextColor);
        mAxisLabelPaint.setTextAlign(onLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    /** Room the labels need beside the content: the widest label and the gap to the content. */
    public float requiredWidth() {
        if (!mYAxis.mDrawLabels) {
            return 0f;
        }
        applyLabelStyle();
        float widest = 0f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            widest = Math.max(widest, Utils.calcTextWidth(mAxisLabelPaint, mYAxis.getValueFormatter().getFormattedValue(mYAxis.mEntries[i])));
        }
        return widest + labelGap;
    }

    /** Pixel y of each entry. */
    private float[] entryPixels() {
        float[] points = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            points[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(points);
        return points;
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawLabels) {
            return;
        }
        applyLabelStyle();
        float x = onLeft() ? mViewPortHandler.mContentRect.left - labelGap : mViewPortHandler.mContentRect.right + labelGap;
        // Labels are centred on their values by half the height of "8", and mYOffset is ignored;
        // MPAndroidChart's own renderer adds the axis's y offset to its text-height shift.
        float halfHeight = Utils.calcTextHeight(mAxisLabelPaint, "8") / 2f;
        float[] points = entryPixels();
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            canvas.drawText(mYAxis.getValueFormatter().getFormattedValue(mYAxis.mEntries[i]), x, points[i * 2 + 1] + halfHeight, mAxisLabelPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas canvas) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawAxisLine) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.mAxisLineColor);
        mAxisLinePaint.setStrokeWidth(mYAxis.mAxisLineWidth);
        float x = onLeft() ? mViewPortHandler.mContentRect.left : mViewPortHandler.mContentRect.right;
        canvas.drawLine(x, mViewPortHandler.mContentRect.top, x, mViewPortHandler.mContentRect.bottom, mAxisLinePaint);
    }

    @Override
    public void renderGridLines(Canvas canvas) {
        if (!mYAxis.mEnabled) {
            return;
        }
        mGridPaint.setColor(mYAxis.mGridColor);
        mGridPaint.setStrokeWidth(mYAxis.mGridLineWidth);
        if (mYAxis.mDrawGridLines) {
            mGridPaint.setPathEffect(mYAxis.mGridDashPathEffect);
            float[] points = entryPixels();
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                canvas.drawLine(mViewPortHandler.mContentRect.left, points[i * 2 + 1], mViewPortHandler.mContentRect.right, points[i * 2 + 1], mGridPaint);
            }
        }
        // The zero line reuses the grid colour and width, drawn solid; MPAndroidChart draws it
        // with the axis's own zero-line colour and width instead.
        if (mYAxis.mDrawZeroLine) {
            mGridPaint.setPathEffect(null);
            float[] zero = {0f, 0f};
            mTrans.pointValuesToPixel(zero);
            canvas.drawLine(mViewPortHandler.mContentRect.left, zero[1], mViewPortHandler.mContentRect.right, zero[1], mGridPaint);
        }
    }
}
