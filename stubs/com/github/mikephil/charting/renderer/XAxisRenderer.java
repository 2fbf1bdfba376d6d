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

    public final XAxis h_3;
    /** Path reused for grid lines. */
    public final Path i = new Path();
    /** Buffer for grid line positions. */
    public float[] j_3 = new float[2];
    private final RectF gridClip = new RectF();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis axis, com.github.mikephil.charting.utils.Transformer transformer) {
        super(viewPortHandler, axis, transformer);
        this.h_3 = axis;
    }

    @Override
    public void a(float min, float max) {
        super.a(min, max);
        a();
    }

    /** Measures the widest label and the label height into the axis. */
    public void a() {
        e_3.setTypeface(h_3.d_3);
        e_3.setTextSize(h_3.e_3);
        float widest = 0f;
        for (int i = 0; i < h_3.n && i < h_3.l.length; i++) {
            widest = Math.max(widest, Utils.c(e_3, h_3.c().a(h_3.l[i])));
        }
        Paint.FontMetrics metrics = e_3.getFontMetrics();
        h_3.labelWidth = widest;
        h_3.labelHeight = metrics.descent - metrics.ascent;
    }

    /** The content rectangle, widened by half a grid line so lines on its edges are not cut. */
    public RectF b() {
        gridClip.set(a.b);
        gridClip.inset(-b.i_3 / 2f, 0f);
        return gridClip;
    }

    /** Draws a vertical grid line at pixel x across the content with the grid paint. */
    public void a(Canvas canvas, float x, float y, Path path) {
        path.moveTo(x, a.b.bottom);
        path.lineTo(x, a.b.top);
        canvas.drawPath(path, d_3);
        path.reset();
    }

    /**
     * Draws a label with the label paint so that the anchor point of its box (0..1 across, 0..1
     * down) sits at (x, y), turned by angle degrees about that point.
     */
    public void a(Canvas canvas, String text, float x, float y, MPPointF anchor, float angle) {
        Paint.FontMetrics metrics = e_3.getFontMetrics();
        float left = x - Utils.c(e_3, text) * anchor.d_3;
        float baseline = y - (metrics.descent - metrics.ascent) * anchor.e - metrics.ascent;
        if (angle != 0f) {
            canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(text, left, baseline, e_3);
            canvas.restore();
        } else {
            canvas.drawText(text, left, baseline, e_3);
        }
    }

    /** Draws the labels at the given y position. */
    public abstract void a(Canvas canvas, float position, MPPointF anchor);
}
