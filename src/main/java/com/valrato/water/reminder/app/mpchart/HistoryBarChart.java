package com.valrato.water.reminder.app.mpchart;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.chart.axis.BarChartRenderer;
import app.ui.chart.axis.LabelRenderer;
import app.ui.chart.axis.ScaleAxisRenderer;
import app.ui.chart.axis.YAxisRenderer;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

/**
 * Bar chart whose axis, label and bar renderers are swapped for the app's own in init(); the boolean
 * fields below are read back through isDrawBarShadowEnabled(), isDrawValueAboveBarEnabled() and isHighlightFullBarEnabled().
 */
public class HistoryBarChart extends BarLineChartBase<BarData> implements com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider {
    public boolean drawValueAboveBar = true;

    @Override
    public void init() {
        super.init();
        // These assignments follow super.init(), so they replace whatever it put in the same fields.
        this.mAxisRendererLeft = new YAxisRenderer(this.mViewPortHandler, this.mAxisLeft, this.mLeftAxisTransformer);
        this.mXAxisRenderer = new ScaleAxisRenderer(this.mViewPortHandler, this.mXAxis, this.mLeftAxisTransformer);
        this.mLegendRenderer = new LabelRenderer(this.mViewPortHandler, this.mLegend);
        this.mRenderer = new BarChartRenderer(this, this.mAnimator, this.mViewPortHandler);
        this.getXAxis().mSpaceMin = 0.5f;
        this.getXAxis().mSpaceMax = 0.5f;
    }

    public boolean fitBars = false;

    @Override
    public void calcMinMax() {
        if (this.fitBars) {
            // With fitBars the range grows by half of mData.mBarWidth on each side: mXMin = 0, mXMax = 6 and mBarWidth = 0.8
            // give -0.4 to 6.4.
            this.mXAxis.calculate(this.mData.mXMin - this.mData.mBarWidth / 2f, this.mData.mBarWidth / 2f + this.mData.mXMax);
        } else {
            this.mXAxis.calculate(this.mData.mXMin, this.mData.mXMax);
        }
        this.mAxisLeft.calculate(this.mData.getYMin(YAxis.AxisDependency.LEFT), this.mData.getYMax(YAxis.AxisDependency.LEFT));
        this.mAxisRight.calculate(this.mData.getYMin(YAxis.AxisDependency.RIGHT), this.mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    public HistoryBarChart(Context context) {
        super(context);
    }

    public HistoryBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean drawBarShadow = false;

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return false;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    public ScaleAxisRenderer getHistoryBarChartRendererXAxis() {
        // The cast holds only while mXAxisRenderer is the ScaleAxisRenderer set in init().
        return (ScaleAxisRenderer) mXAxisRenderer;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }
}
