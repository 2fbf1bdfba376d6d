/*
 * Sends taps on its view to the schedule activity's onBackPressed, which gives the same result as
 * the system back key.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

/**
 * Simple back navigation listener for ScheduleActivity.
 */
public class ScheduleBackListener implements View.OnClickListener {

    public final ScheduleActivity activity;

    public ScheduleBackListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
