// Stand-in for MPAndroidChart's IBarDataSet: small working replacement written from this app's callers.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A bar data set, as the renderers see it; BarDataSet is the one implementation.
 */
public interface IBarDataSet {
}
