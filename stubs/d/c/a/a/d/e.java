// Stand-in for MPAndroidChart's Legend: small working replacement written from this app's callers.
package d.c.a.a.d;

/**
 * The legend's style and its entries, one per data set.
 */
public class e extends b_2 {

    public f[] g = new f[0];
}
