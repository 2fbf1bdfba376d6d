package app.ui;

import android.view.View;

/**
 * Enables a view again, posted after a click that disabled it.
 */
public class EnableViewRunnable implements Runnable {
    public final View view;

    public EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The view is held by a final field until this runs, even if its screen has closed.
        view.setEnabled(true);
    }
}
