/*
 * Deletes logged drinks by exact time, then tells content observers and the owner's change
 * listeners. The database work happens on the thread that runs this, while the listeners are
 * called on the main handler's thread.
 */
package app.drink.data;

import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.database.drink.DrinkContract;

public class DrinkRecordDeleter implements Runnable {

    public final DrinkDataManager owner;
    public final long time;

    public DrinkRecordDeleter(DrinkDataManager drinkDataManager, long time) {
        this.owner = drinkDataManager;
        this.time = time;
    }

    public final void run() {
        // Every row whose DrinkTime equals time is removed, and the notifications follow even when
        // nothing was deleted.
        this.owner.database.safeDelete("DrinkRecords", "DrinkTime = ?", new String[]{String.valueOf(this.time)});
        WaterApp.appContext.getContentResolver().notifyChange(DrinkContract.CONTENT_URI, null);
        this.owner.mainHandler.post(new NotifyRecordsChanged());
    }

    class NotifyRecordsChanged implements Runnable {
        public NotifyRecordsChanged() {
        }

        public final void run() {
            for (DrinkDataManager.DrinkChangeListener listener : owner.listeners) {
                listener.onDrinkChanged();
            }
        }
    }
}
