// Stand-in for MPAndroidChart's BarData: small working replacement written from this app's callers.
package d.c.a.a.e;

import java.util.List;

/**
 * Bar data sets and the bar width.
 */
public class BarData extends g<d.c.a.a.h.b.a_2> {

    /** Bar width in x units. */
    public float j = 0.85f;

    public BarData(List<d.c.a.a.h.b.a_2> dataSets) {
        super(dataSets);
    }
}
