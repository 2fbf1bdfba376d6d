// Stand-in for MPAndroidChart's BarLineChartBase: small working replacement written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with an x axis, a left and a right y axis and a legend. Each frame it works out the axis
 * labels, lays out the content rectangle to leave room for them and for the legend below, then
 * draws axis lines and grids, the data, the axis labels and the legend, in that order.
 * Subclasses set the data renderer (mRenderer), the legend renderer (mLegendRenderer) and the x axis renderer (mXAxisRenderer) in init().
 */
public abstract class BarLineChartBase<C extends com.github.mikephil.charting.data.ChartData<?>> extends View {

    /** Distance from the content's bottom edge to the legend's baseline. */
    private static final float LEGEND_BASELINE_DP = 25f;
    private static final float PADDING_DP = 10f;

    /** Data; null until set. */
    public C mData;
    public XAxis mXAxis;
    public Legend mLegend;
    public LegendRenderer mLegendRenderer;
    public DataRenderer mRenderer;
    public ViewPortHandler mViewPortHandler;
    public ChartAnimator mAnimator;
    public YAxis mAxisLeft;
    public YAxis mAxisRight;
    /** Left axis renderer. */
    public YAxisRenderer mAxisRendererLeft;
    /** Left axis transformer. */
    public com.github.mikephil.charting.utils.Transformer mLeftAxisTransformer;
    /** X axis renderer. */
    public com.github.mikephil.charting.renderer.XAxisRenderer mXAxisRenderer;

    public YAxisRenderer mAxisRendererRight;
    public com.github.mikephil.charting.utils.Transformer mRightAxisTransformer;
    /** Description; this stand-in gives it no text, so it draws nothing. */
    public com.github.mikephil.charting.components.ComponentBase mDescription;

    private boolean drawGridBackground;
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint legendPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Creates the chart's parts. */
    public void init() {
        mAnimator = new ChartAnimator(this);
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        mDescription = new com.github.mikephil.charting.components.ComponentBase();
        mLeftAxisTransformer = new com.github.mikephil.charting.utils.Transformer(mViewPortHandler);
        mRightAxisTransformer = new com.github.mikephil.charting.utils.Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    /** Sets the axes' ranges from the data. */
    public void calcMinMax() {
        mXAxis.calculate(mData.mXMin, mData.mXMax);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /**
     * Unlike MPAndroidChart, whose setData stops early on null data, this stub goes on to
     * initBuffers and calcMinMax, and calcMinMax reads mData's fields.
     */
    public void setData(C data) {
        mData = data;
        mRenderer.initBuffers();
        calcMinMax();
        mLegendRenderer.computeLegend(data);
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public com.github.mikephil.charting.components.ComponentBase getDescription() {
        return mDescription;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** This stand-in has no touch gestures (zoom, drag, highlight), so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Animates the bars growing from the bottom over the given time. */
    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    /** Transformer of the axis. */
    public com.github.mikephil.charting.utils.Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** Whether the axis is inverted: this stand-in never inverts one. */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /** Content offsets: room for the y labels at the sides, and for the x labels, a caption line three label offsets lower and the legend below. */
    private void calculateOffsets() {
        float padding = Utils.convertDpToPixel(PADDING_DP);
        float left = padding;
        float right = padding;
        float bottom = padding;
        if (mAxisLeft.mEnabled) {
            left += mAxisRendererLeft.requiredWidth();
        }
        if (mAxisRight.mEnabled) {
            right += mAxisRendererRight.requiredWidth();
        }
        if (mXAxis.mEnabled && mXAxis.mDrawLabels) {
            right = Math.max(right, mXAxis.mLabelWidth);
            bottom = Math.max(bottom, mXAxis.mYOffset * 4f + mXAxis.mLabelHeight);
        }
        if (mLegend.mEnabled) {
            legendPaint.setTextSize(mLegend.mTextSize);
            legendPaint.setTypeface(mLegend.mTypeface);
            bottom = Math.max(bottom, Utils.convertDpToPixel(LEGEND_BASELINE_DP) + legendPaint.descent());
        }
        mViewPortHandler.setOffsets(left, padding, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this stub draws nothing, whereas MPAndroidChart draws its no-data text if
        // one is set.
        if (mData == null) {
            return;
        }
        if (mXAxis.mEnabled) {
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        }
        if (mAxisLeft.mEnabled) {
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
        }
        if (mAxisRight.mEnabled) {
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
        }
        calculateOffsets();
        mLeftAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange, isInverted(YAxis.AxisDependency.LEFT));
        mRightAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange, isInverted(YAxis.AxisDependency.RIGHT));

        if (drawGridBackground) {
            canvas.drawRect(mViewPortHandler.mContentRect, gridBackgroundPaint);
        }
        if (mXAxis.mEnabled) {
            mXAxisRenderer.renderAxisLine(canvas);
            mXAxisRenderer.renderGridLines(canvas);
        }
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.mContentRect);
        mRenderer.drawData(canvas);
        canvas.restoreToCount(clip);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);

        if (mXAxis.mEnabled) {
            mXAxisRenderer.renderAxisLabels(canvas);
        }
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        mLegendRenderer.renderLegend(canvas);
    }
}
