// Stand-in for MPAndroidChart's IBarDataSet: small working replacement written from this app's callers.
package d.c.a.a.h.b;

/**
 * A bar data set, as the renderers see it; BarDataSet is the one implementation.
 */
public interface a_2 {
}
