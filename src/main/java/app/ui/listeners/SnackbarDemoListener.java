package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrato.water.reminder.app.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Shows a long snackbar anchored to the clicked view, with its action button hidden.
 */
public class SnackbarDemoListener implements View.OnClickListener {
    public SnackbarDemoListener(MainActivity activity) {
        // No initialization required
    }

    @Override
    public void onClick(View v) {
        Snackbar snackbar = Snackbar.make(v, "Replace with your own action", Snackbar.LENGTH_LONG);
        // Hide the action button: the snackbar has no action listener
        TextView actionView = ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getActionView();
        // Return value is discarded; the call changes nothing.
        TextUtils.isEmpty("Action");
        // 8 is View.GONE, so the action takes no space.
        actionView.setVisibility(8);
        actionView.setOnClickListener(null);
        snackbar.o = false;
        snackbar.f();
    }
}
