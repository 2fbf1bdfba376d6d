/*
 * Click handler that only dismisses the main activity's missed-reminder dialog; it sets no exit
 * flag and schedules no refresh.
 */
package app.ui.listeners;

import android.view.View;

import com.valrato.water.reminder.app.MainActivity;

public class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.missedReminderDialog.dismiss();
    }
}
