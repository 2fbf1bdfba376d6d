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

    public final ViewPortHandler a;
    public final AxisBase b;
    public final Transformer c;
    /** Grid paint. */
    public final Paint d_3;
    /** Label paint. */
    public final Paint e_3;
    /** Axis line paint. */
    public final Paint f_3;

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer transformer) {
        this.a = viewPortHandler;
        this.b = axis;
        this.c = transformer;
        this.d_3 = new Paint();
        this.d_3.setStyle(Paint.Style.STROKE);
        this.e_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.f_3 = new Paint();
        this.f_3.setStyle(Paint.Style.STROKE);
    }

    /**
     * Works out the label entries for the range. There is no zoom, so the whole range is always
     * visible and inverting it changes nothing here.
     */
    public void a(float min, float max, boolean inverted) {
        a(min, max);
    }

    /** Spreads b.p label entries evenly from min to max. */
    public void a(float min, float max) {
        int count = b.p;
        double range = Math.abs(max - min);
        if (count <= 0 || range <= Utils.d_3 || Double.isInfinite(range)) {
            b.l = new float[0];
            b.m = new float[0];
            b.n = 0;
            return;
        }
        float step = count > 1 ? (max - min) / (count - 1) : 0f;
        b.l = new float[count];
        for (int i = 0; i < count; i++) {
            b.l[i] = min + i * step;
        }
        b.n = count;
        float absStep = Math.abs(step);
        b.o = absStep == 0f || absStep == (float) Math.floor(absStep) ? 0 : Math.max(1, (int) Math.ceil(-Math.log10(absStep)));
    }

    /** Draws the labels. */
    public abstract void a(Canvas canvas);

    /** Draws the axis line. */
    public abstract void b(Canvas canvas);

    /** Draws the grid lines. */
    public abstract void c(Canvas canvas);
}
