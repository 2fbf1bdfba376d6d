/*
 * Back button handler for the health screen. A tap does the same as the system back key by calling
 * the activity's onBackPressed.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.HealthActivity;

public class HealthBackClick implements View.OnClickListener {
    public final HealthActivity activity;

    public HealthBackClick(HealthActivity healthActivity) {
        this.activity = healthActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
