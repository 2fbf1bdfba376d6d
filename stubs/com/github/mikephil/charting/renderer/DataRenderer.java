// Stand-in for MPAndroidChart's DataRenderer: small working replacement written from this app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the chart's data inside the content rectangle.
 */
public abstract class DataRenderer {

    /** Values are drawn only while the data has fewer entries than this. */
    private static final int MAX_VISIBLE_VALUES = 100;

    public final ViewPortHandler a;
    public final ChartAnimator b;
    /** Paint for the data itself. */
    public final Paint c;
    /** Paint for value texts. */
    public final Paint e;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.a = viewPortHandler;
        this.b = animator;
        this.c = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.c.setStyle(Paint.Style.FILL);
        this.e = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.e.setTextSize(Utils.a(9f));
    }

    /** Sets up buffers for the current data; called whenever the data is set. */
    public abstract void a();

    /** Draws the data. */
    public abstract void a(Canvas canvas);

    /** Draws extras over the data. */
    public abstract void b(Canvas canvas);

    /** Draws values and icons. */
    public abstract void c(Canvas canvas);

    /** Draws highlighted values. */
    public abstract void a(Canvas canvas, com.github.mikephil.charting.highlight.Highlight[] indices);

    /** Whether there are few enough entries for values to be readable. */
    public boolean a(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart) {
        return chart.getBarData().entryCount() < MAX_VISIBLE_VALUES;
    }

    /** Styles the value paint for the data set. */
    public void a(com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet) {
        com.github.mikephil.charting.data.BaseDataSet set = (com.github.mikephil.charting.data.BaseDataSet) dataSet;
        e.setTextSize(set.valueTextSize);
        e.setColor(set.valueTextColor);
    }
}
