// Stand-in for MPAndroidChart's Legend: small working replacement written from this app's callers.
package com.github.mikephil.charting.components;

/**
 * The legend's style and its entries, one per data set.
 */
public class Legend extends ComponentBase {

    /**
     * Entries carry only a label, without the library's form or colour.
     */
    public LegendEntry[] mEntries = new LegendEntry[0];
}
