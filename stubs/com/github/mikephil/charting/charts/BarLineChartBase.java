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
 * Subclasses set the data renderer (p), the legend renderer (o) and the x axis renderer (ca) in g().
 */
public abstract class BarLineChartBase<C extends com.github.mikephil.charting.data.ChartData<?>> extends View {

    /** Distance from the content's bottom edge to the legend's baseline. */
    private static final float LEGEND_BASELINE_DP = 25f;
    private static final float PADDING_DP = 10f;

    /** Data; null until set. */
    public C b;
    public XAxis i_3;
    public Legend l;
    public LegendRenderer o;
    public DataRenderer p;
    public ViewPortHandler r;
    public ChartAnimator s;
    public YAxis T;
    public YAxis U;
    /** Left axis renderer. */
    public YAxisRenderer V;
    /** Left axis transformer. */
    public com.github.mikephil.charting.utils.Transformer aa;
    /** X axis renderer. */
    public com.github.mikephil.charting.renderer.XAxisRenderer ca;

    public YAxisRenderer rightAxisRenderer;
    public com.github.mikephil.charting.utils.Transformer rightTransformer;
    /** Description; this stand-in gives it no text, so it draws nothing. */
    public com.github.mikephil.charting.components.ComponentBase description;

    private boolean drawGridBackground;
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint legendPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
        g();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        g();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        g();
    }

    /** Creates the chart's parts. */
    public void g() {
        s = new ChartAnimator(this);
        r = new ViewPortHandler();
        i_3 = new XAxis();
        T = new YAxis(YAxis.AxisDependency.LEFT);
        U = new YAxis(YAxis.AxisDependency.RIGHT);
        l = new Legend();
        description = new com.github.mikephil.charting.components.ComponentBase();
        aa = new com.github.mikephil.charting.utils.Transformer(r);
        rightTransformer = new com.github.mikephil.charting.utils.Transformer(r);
        V = new YAxisRenderer(r, T, aa);
        rightAxisRenderer = new YAxisRenderer(r, U, rightTransformer);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    /** Sets the axes' ranges from the data. */
    public void n() {
        i_3.a(b.d_3, b.c);
        T.a(b.b(YAxis.AxisDependency.LEFT), b.a(YAxis.AxisDependency.LEFT));
        U.a(b.b(YAxis.AxisDependency.RIGHT), b.a(YAxis.AxisDependency.RIGHT));
    }

    public void setData(C data) {
        b = data;
        p.a();
        n();
        o.computeLegend(data);
        invalidate();
    }

    public XAxis getXAxis() {
        return i_3;
    }

    public YAxis getAxisLeft() {
        return T;
    }

    public YAxis getAxisRight() {
        return U;
    }

    public Legend getLegend() {
        return l;
    }

    public com.github.mikephil.charting.components.ComponentBase getDescription() {
        return description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** This stand-in has no touch gestures (zoom, drag, highlight), so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Animates the bars growing from the bottom over the given time. */
    public void a(int durationMillis) {
        s.animateY(durationMillis);
    }

    /** Transformer of the axis. */
    public com.github.mikephil.charting.utils.Transformer a(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? aa : rightTransformer;
    }

    /** Whether the axis is inverted: this stand-in never inverts one. */
    public boolean b(YAxis.AxisDependency axis) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        r.setChartDimens(w, h);
    }

    /** Content offsets: room for the y labels at the sides, and for the x labels, a caption line three label offsets lower and the legend below. */
    private void calculateOffsets() {
        float padding = Utils.a(PADDING_DP);
        float left = padding;
        float right = padding;
        float bottom = padding;
        if (T.a) {
            left += V.requiredWidth();
        }
        if (U.a) {
            right += rightAxisRenderer.requiredWidth();
        }
        if (i_3.a && i_3.v) {
            right = Math.max(right, i_3.labelWidth);
            bottom = Math.max(bottom, i_3.c * 4f + i_3.labelHeight);
        }
        if (l.a) {
            legendPaint.setTextSize(l.e_3);
            legendPaint.setTypeface(l.d_3);
            bottom = Math.max(bottom, Utils.a(LEGEND_BASELINE_DP) + legendPaint.descent());
        }
        r.setOffsets(left, padding, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b == null) {
            return;
        }
        if (i_3.a) {
            ca.a(i_3.H, i_3.G, false);
        }
        if (T.a) {
            V.a(T.H, T.G, false);
        }
        if (U.a) {
            rightAxisRenderer.a(U.H, U.G, false);
        }
        calculateOffsets();
        aa.prepare(i_3.H, i_3.I, T.H, T.I, b(YAxis.AxisDependency.LEFT));
        rightTransformer.prepare(i_3.H, i_3.I, U.H, U.I, b(YAxis.AxisDependency.RIGHT));

        if (drawGridBackground) {
            canvas.drawRect(r.b, gridBackgroundPaint);
        }
        if (i_3.a) {
            ca.b(canvas);
            ca.c(canvas);
        }
        V.b(canvas);
        V.c(canvas);
        rightAxisRenderer.b(canvas);
        rightAxisRenderer.c(canvas);

        int clip = canvas.save();
        canvas.clipRect(r.b);
        p.a(canvas);
        canvas.restoreToCount(clip);
        p.b(canvas);
        p.c(canvas);

        if (i_3.a) {
            ca.a(canvas);
        }
        V.a(canvas);
        rightAxisRenderer.a(canvas);

        o.a(canvas);
    }
}
