package app.ui.chart.axis;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Left axis renderer of the history chart; it draws the axis the library's way.
 */
public final class YAxisRenderer extends com.github.mikephil.charting.renderer.YAxisRenderer {

    /**
     * Passes the view port, axis and transformer straight to the library renderer. No drawing is
     * changed.
     */
    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }
}
