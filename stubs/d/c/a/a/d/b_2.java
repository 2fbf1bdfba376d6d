// Stand-in for MPAndroidChart's ComponentBase: small working replacement written from this app's callers.
package d.c.a.a.d;

import android.graphics.Color;
import android.graphics.Typeface;

import d.c.a.a.l.j;

/**
 * Settings shared by the chart's parts (axes, legend, description).
 */
public class b_2 {

    /** Enabled. */
    public boolean a = true;
    /** Vertical distance of the part's text from what it labels, in pixels. */
    public float c = j.a(5f);
    /** Typeface; null is the default one. */
    public Typeface d_3;
    /** Text size in pixels. */
    public float e_3 = j.a(10f);
    /** Text colour. */
    public int f = Color.BLACK;
}
