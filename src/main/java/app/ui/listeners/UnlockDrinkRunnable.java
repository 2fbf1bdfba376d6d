package app.ui.listeners;

import app.settings.HealthSettings;

import com.valrato.water.reminder.app.MainActivity;

/**
 * Runnable that sets the unlock-drink flag in the health settings.
 */
public class UnlockDrinkRunnable implements Runnable {

    /**
     * The activity argument is unused; the flag is set globally.
     */
    public UnlockDrinkRunnable(MainActivity activity) {
    }

    @Override
    public void run() {
        // Can run any number of times, because each run sets the same flag to true.
        HealthSettings.setUnlockDrink(true);
    }
}
