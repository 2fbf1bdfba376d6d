package app.ui.chart.axis;

import d.c.a.a.d.YAxis;
import d.c.a.a.l.h;
import d.c.a.a.l.k;

/**
 * Left axis renderer of the history chart; it draws the axis the library's way.
 */
public final class YAxisRenderer extends d.c.a.a.k.YAxisRenderer {

    public YAxisRenderer(k viewPortHandler, YAxis yAxis, h trans) {
        super(viewPortHandler, yAxis, trans);
    }
}
