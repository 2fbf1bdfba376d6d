/*
 * Abstract base that passes the animator and view-port handler to the charting library's
 * DataRenderer and adds no behaviour.
 */
package app.ui.chart.axis;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ChartRendererBase extends com.github.mikephil.charting.renderer.DataRenderer {

    public ChartRendererBase(com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }
}
