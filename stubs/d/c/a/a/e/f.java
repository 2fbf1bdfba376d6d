// Stand-in for MPAndroidChart's Entry: small working replacement written from this app's callers.
package d.c.a.a.e;

import android.graphics.drawable.Drawable;

/**
 * One data point: x, y and an optional icon.
 */
public class f {

    /** y */
    public float a;
    /** Icon drawn with the point; may be null. */
    public Drawable c;
    private final float x;

    public f(float x, float y, Drawable icon) {
        this.x = x;
        this.a = y;
        this.c = icon;
    }

    /** x */
    public float b() {
        return x;
    }
}
