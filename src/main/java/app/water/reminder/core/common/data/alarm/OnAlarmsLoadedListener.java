package app.water.reminder.core.common.data.alarm;

import app.drink.data.TimeOfDay;

import java.util.List;

/**
 * Receives the stored reminder times on the main thread.
 */
public interface OnAlarmsLoadedListener {
    /**
     * Implementations may touch views directly, since the call arrives on the main thread.
     */
    void onAlarmsLoaded(List<TimeOfDay> alarms);
}
