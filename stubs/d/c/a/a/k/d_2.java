// Stand-in for MPAndroidChart's DataRenderer: small working replacement written from this app's callers.
package d.c.a.a.k;

import android.graphics.Canvas;
import android.graphics.Paint;

import d.c.a.a.a.a_2;
import d.c.a.a.l.j;
import d.c.a.a.l.k;

/**
 * Draws the chart's data inside the content rectangle.
 */
public abstract class d_2 {

    /** Values are drawn only while the data has fewer entries than this. */
    private static final int MAX_VISIBLE_VALUES = 100;

    public final k a;
    public final a_2 b;
    /** Paint for the data itself. */
    public final Paint c;
    /** Paint for value texts. */
    public final Paint e;

    public d_2(a_2 animator, k viewPortHandler) {
        this.a = viewPortHandler;
        this.b = animator;
        this.c = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.c.setStyle(Paint.Style.FILL);
        this.e = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.e.setTextSize(j.a(9f));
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
    public abstract void a(Canvas canvas, d.c.a.a.g.c_2[] indices);

    /** Whether there are few enough entries for values to be readable. */
    public boolean a(d.c.a.a.h.a.a_2 chart) {
        return chart.getBarData().entryCount() < MAX_VISIBLE_VALUES;
    }

    /** Styles the value paint for the data set. */
    public void a(d.c.a.a.h.b.a_2 dataSet) {
        d.c.a.a.e.e set = (d.c.a.a.e.e) dataSet;
        e.setTextSize(set.valueTextSize);
        e.setColor(set.valueTextColor);
    }
}
