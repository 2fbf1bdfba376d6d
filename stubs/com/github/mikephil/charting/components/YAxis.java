// Stand-in for MPAndroidChart's YAxis: small working replacement written from this app's callers.
package com.github.mikephil.charting.components;

/**
 * A vertical axis on the left or right side of the content.
 */
public class YAxis extends AxisBase {

    /** Which vertical axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** Draw a line at the value 0. */
    public boolean mDrawZeroLine;

    public final AxisDependency mAxisDependency;

    public YAxis(AxisDependency dependency) {
        // mYOffset stays 5 dp here; the library's YAxis sets it to 0.
        this.mAxisDependency = dependency;
    }
}
