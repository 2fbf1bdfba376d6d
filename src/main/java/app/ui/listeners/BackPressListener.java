/*
 * A Runnable that calls the main activity's onBackPressed, so a posted or delayed task can trigger
 * back navigation.
 */
package app.ui.listeners;

import com.valrato.water.reminder.app.MainActivity;

public class BackPressListener implements Runnable {
    public final MainActivity activity;

    public BackPressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
