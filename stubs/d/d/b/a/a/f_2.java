// Stand-in for the Google Mobile Ads AdView: small working replacement written from this app's callers; it loads no ad and uses no network, so the listener never hears of a load and banners stay hidden.
package d.d.b.a.a;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Banner ad view that stays empty.
 */
public class f_2 extends ViewGroup {

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 adListener) {
    }

    /** Loads an ad: there is none to load, so nothing happens. */
    public void a(d_2 request) {
    }

    /** Destroys the view. */
    public void a() {
    }

    /** Pauses the view. */
    public void b() {
    }

    /** Resumes the view. */
    public void c() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
