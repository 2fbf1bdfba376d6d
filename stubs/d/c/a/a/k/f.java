// Stand-in for MPAndroidChart's LegendRenderer: small working replacement written from this app's callers.
package d.c.a.a.k;

import android.graphics.Canvas;
import android.graphics.Paint;

import d.c.a.a.d.e;
import d.c.a.a.l.j;
import d.c.a.a.l.k;

/**
 * Builds the legend's entries from the data and draws them.
 */
public abstract class f {

    public final k a;
    /** Paint for the legend labels. */
    public final Paint b;
    /** The legend. */
    public final e d_3;

    public f(k viewPortHandler, e legend) {
        this.a = viewPortHandler;
        this.d_3 = legend;
        this.b = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.b.setTextSize(j.a(9f));
    }

    /** One legend entry per data set, labelled with the set's label. */
    public void computeLegend(d.c.a.a.e.g<?> data) {
        d.c.a.a.d.f[] entries = new d.c.a.a.d.f[data.b()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new d.c.a.a.d.f(((d.c.a.a.e.e) data.a(i)).label);
        }
        d_3.g = entries;
    }

    /** Draws the legend. */
    public abstract void a(Canvas canvas);
}
