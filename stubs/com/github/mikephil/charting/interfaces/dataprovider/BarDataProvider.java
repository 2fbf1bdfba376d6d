// Stand-in for MPAndroidChart's BarDataProvider: small working replacement written from this app's callers.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/**
 * What the bar renderer asks of its chart.
 */
public interface BarDataProvider {

    BarData getBarData();

    /** Draw a shadow behind each bar. */
    boolean isDrawBarShadowEnabled();

    /** Draw values (and icons) above the bars rather than inside them. */
    boolean isDrawValueAboveBarEnabled();

    /** Highlight a whole stacked bar. */
    boolean isHighlightFullBarEnabled();

    /** Transformer of the axis. */
    Transformer getTransformer(YAxis.AxisDependency axis);

    /** Whether the axis is inverted. */
    boolean isInverted(YAxis.AxisDependency axis);
}
