// Stand-in for MPAndroidChart's LegendEntry: small working replacement written from this app's callers.
package d.c.a.a.d;

/**
 * One legend entry.
 */
public class f {

    /** Label; may be null. */
    public final String a;

    public f(String label) {
        this.a = label;
    }
}
