/*
 * Loads the drinks logged in a time window and posts the list to the caller's Handler, or to the
 * owner's main handler when none was given.
 */
package app.drink.data;

import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class DrinkRecordsLoader implements Runnable {
    public final DrinkDataManager owner;
    public final long startTime;
    public final long endTime;
    public final Handler handler;
    public final DrinkDataManager.DrinkListCallback callback;

    public DrinkRecordsLoader(DrinkDataManager drinkDataManager, long startTime, long endTime, Handler handler, DrinkDataManager.DrinkListCallback drinkListCallback) {
        this.owner = drinkDataManager;
        this.startTime = startTime;
        this.endTime = endTime;
        this.handler = handler;
        this.callback = drinkListCallback;
    }

    public final void run() {
        List records = new ArrayList();
        // The window includes startTime and excludes endTime, and rows come newest-inserted first
        // by Id, not by DrinkTime.
        Cursor rows = owner.database.safeRawQuery("select * from DrinkRecords where DrinkTime >= " + this.startTime + " and DrinkTime < " + this.endTime + " order by Id desc");
        // A null cursor, which safeRawQuery returns on a locked database, yields an empty list,
        // and the callback still fires.
        if (rows != null) {
            while (rows.moveToNext()) {
                // Only a stored 1 marks a customized cup; any other value reads as false.
                records.add(new DrinkRecord(rows.getLong(rows.getColumnIndex("DrinkTime")), rows.getFloat(rows.getColumnIndex("DrinkVolume")), rows.getFloat(rows.getColumnIndex("CupVolume")), rows.getInt(rows.getColumnIndex("IsCustomizeVolume")) == 1));
            }
        }
        if (rows != null) {
            rows.close();
        }
        if (this.handler != null) {
            this.handler.post(new RecordsDeliveryOnHandler(this, records));
        } else {
            owner.mainHandler.post(new RecordsDeliveryOnMain(this, records));
        }
    }
}
