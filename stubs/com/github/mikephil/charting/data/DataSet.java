// Stand-in for MPAndroidChart's DataSet: small working replacement written from this app's callers.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A data set's entries.
 */
public abstract class DataSet extends BaseDataSet {

    private final List<? extends Entry> entries;

    public DataSet(List<? extends Entry> entries, String label) {
        super(label);
        // A null list is kept; the library substitutes an empty list.
        this.entries = entries;
    }

    /** Entry count. */
    public int getEntryCount() {
        return entries.size();
    }

    /** Entry at the index. */
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
