package app.ui.listeners;

import android.view.View;

import com.valrato.water.reminder.app.MainActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a long snackbar anchored to the clicked view, with its action button hidden.
 */
public class SnackbarDemoListener implements View.OnClickListener {
    public SnackbarDemoListener(MainActivity activity) {
        // No initialization required
    }

    @Override
    public void onClick(View v) {
        // A null action listener hides the action button, so it takes no space.
        Snackbar.make(v, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }
}
