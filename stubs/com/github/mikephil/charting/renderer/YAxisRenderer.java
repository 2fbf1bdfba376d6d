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

    public final YAxis yAxis;
    private final float labelGap = Utils.a(5f);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, Transformer transformer) {
        super(viewPortHandler, axis, transformer);
        this.yAxis = axis;
    }

    private boolean onLeft() {
        return yAxis.dependency == YAxis.AxisDependency.LEFT;
    }

    private void applyLabelStyle() {
        e_3.setTypeface(yAxis.d_3);
        e_3.setTextSize(yAxis.e_3);
        e_3.setColor(yAxis.f);
        e_3.setTextAlign(onLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    /** Room the labels need beside the content: the widest label and the gap to the content. */
    public float requiredWidth() {
        if (!yAxis.v) {
            return 0f;
        }
        applyLabelStyle();
        float widest = 0f;
        for (int i = 0; i < yAxis.n; i++) {
            widest = Math.max(widest, Utils.c(e_3, yAxis.c().a(yAxis.l[i])));
        }
        return widest + labelGap;
    }

    /** Pixel y of each entry. */
    private float[] entryPixels() {
        float[] points = new float[yAxis.n * 2];
        for (int i = 0; i < yAxis.n; i++) {
            points[i * 2 + 1] = yAxis.l[i];
        }
        c.b(points);
        return points;
    }

    @Override
    public void a(Canvas canvas) {
        if (!yAxis.a || !yAxis.v) {
            return;
        }
        applyLabelStyle();
        float x = onLeft() ? a.b.left - labelGap : a.b.right + labelGap;
        float halfHeight = Utils.a(e_3, "8") / 2f;
        float[] points = entryPixels();
        for (int i = 0; i < yAxis.n; i++) {
            canvas.drawText(yAxis.c().a(yAxis.l[i]), x, points[i * 2 + 1] + halfHeight, e_3);
        }
    }

    @Override
    public void b(Canvas canvas) {
        if (!yAxis.a || !yAxis.u) {
            return;
        }
        f_3.setColor(yAxis.j_3);
        f_3.setStrokeWidth(yAxis.k);
        float x = onLeft() ? a.b.left : a.b.right;
        canvas.drawLine(x, a.b.top, x, a.b.bottom, f_3);
    }

    @Override
    public void c(Canvas canvas) {
        if (!yAxis.a) {
            return;
        }
        d_3.setColor(yAxis.h_3);
        d_3.setStrokeWidth(yAxis.i_3);
        if (yAxis.t) {
            d_3.setPathEffect(yAxis.y);
            float[] points = entryPixels();
            for (int i = 0; i < yAxis.n; i++) {
                canvas.drawLine(a.b.left, points[i * 2 + 1], a.b.right, points[i * 2 + 1], d_3);
            }
        }
        if (yAxis.M) {
            d_3.setPathEffect(null);
            float[] zero = {0f, 0f};
            c.b(zero);
            canvas.drawLine(a.b.left, zero[1], a.b.right, zero[1], d_3);
        }
    }
}
