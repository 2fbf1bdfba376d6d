// Stand-in for MPAndroidChart's LegendEntry: small working replacement written from this app's callers.
package com.github.mikephil.charting.components;

/**
 * One legend entry.
 */
public class LegendEntry {

    /** Label; may be null. */
    public final String label;

    public LegendEntry(String label) {
        this.label = label;
    }
}
