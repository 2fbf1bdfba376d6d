// Stand-in for MPAndroidChart's Highlight: small working replacement written from this app's callers; the chart is never highlighted, so it carries nothing.
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value.
 */
public class Highlight {
}
