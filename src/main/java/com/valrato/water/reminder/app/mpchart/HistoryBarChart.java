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
 * Bar chart whose axis, label and bar renderers are swapped for the app's own in g(); the boolean
 * fields below are read back through a(), b() and c().
 */
public class HistoryBarChart extends BarLineChartBase<BarData> implements com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider {
    public boolean drawValueAboveBar = true;

    @Override
    public void g() {
        super.g();
        // These assignments follow super.g(), so they replace whatever it put in the same fields.
        this.V = new YAxisRenderer(this.r, this.T, this.aa);
        this.ca = new ScaleAxisRenderer(this.r, this.i_3, this.aa);
        this.o = new LabelRenderer(this.r, this.l);
        this.p = new BarChartRenderer(this, this.s, this.r);
        this.getXAxis().C = 0.5f;
        this.getXAxis().D = 0.5f;
    }

    public boolean fitBars = false;

    @Override
    public void n() {
        if (this.fitBars) {
            // With fitBars the range grows by half of b.j on each side: d_3 = 0, c = 6 and j = 0.8
            // give -0.4 to 6.4.
            this.i_3.a(this.b.d_3 - this.b.j / 2f, this.b.j / 2f + this.b.c);
        } else {
            this.i_3.a(this.b.d_3, this.b.c);
        }
        this.T.a(this.b.b(YAxis.AxisDependency.LEFT), this.b.a(YAxis.AxisDependency.LEFT));
        this.U.a(this.b.b(YAxis.AxisDependency.RIGHT), this.b.a(YAxis.AxisDependency.RIGHT));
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
    public boolean a() {
        return drawBarShadow;
    }

    @Override
    public boolean b() {
        return drawValueAboveBar;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public BarData getBarData() {
        return b;
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    public ScaleAxisRenderer getHistoryBarChartRendererXAxis() {
        // The cast holds only while ca is the ScaleAxisRenderer set in g().
        return (ScaleAxisRenderer) ca;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }
}
