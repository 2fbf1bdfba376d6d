// Stand-in for MPAndroidChart's Highlight: small working replacement written from this app's callers; the chart is never highlighted, so it carries nothing.
package d.c.a.a.g;

/**
 * A highlighted value.
 */
public class c_2 {
}
