// Stand-in for MPAndroidChart's DataSet: small working replacement written from this app's callers.
package d.c.a.a.e;

import java.util.List;

/**
 * A data set's entries.
 */
public abstract class h extends e {

    private final List<? extends f> entries;

    public h(List<? extends f> entries, String label) {
        super(label);
        this.entries = entries;
    }

    /** Entry count. */
    public int e() {
        return entries.size();
    }

    /** Entry at the index. */
    public f c(int index) {
        return entries.get(index);
    }
}
