// Stand-in for MPAndroidChart's BarDataProvider: small working replacement written from this app's callers.
package d.c.a.a.h.a;

import d.c.a.a.d.YAxis;
import d.c.a.a.e.BarData;
import d.c.a.a.l.h;

/**
 * What the bar renderer asks of its chart.
 */
public interface a_2 {

    BarData getBarData();

    /** Draw a shadow behind each bar. */
    boolean a();

    /** Draw values (and icons) above the bars rather than inside them. */
    boolean b();

    /** Highlight a whole stacked bar. */
    boolean c();

    /** Transformer of the axis. */
    h a(YAxis.AxisDependency axis);

    /** Whether the axis is inverted. */
    boolean b(YAxis.AxisDependency axis);
}
