package app.ui.chart.axis;

import d.c.a.a.l.k;

/**
 * Only forwards the animator and viewport handler to the superclass constructor.
 */
public abstract class ChartRendererBase extends d.c.a.a.k.d_2 {

    public ChartRendererBase(d.c.a.a.a.a_2 animator, k viewPortHandler) {
        super(animator, viewPortHandler);
    }
}
