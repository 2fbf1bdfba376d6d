// Stand-in for MPAndroidChart's XAxis: small working replacement written from this app's callers.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; its labels are laid out below the content.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** Label rotation in degrees. */
    public float mLabelRotationAngle;
    /**
     * Defaults to BOTTOM; the library's XAxis defaults to TOP.
     */
    public XAxisPosition mPosition = XAxisPosition.BOTTOM;

    /** Size of the widest label, measured by the axis renderer. */
    public float mLabelWidth;
    public float mLabelHeight;
}
