/*
 * Builds the per-day history and delivers it through a Handler. run() queries one row per day,
 * turns each row into a DailyRecord and closes the cursor. It then posts the list to the given
 * handler or, when that is null, to the owner's main handler, so the callback runs on that
 * handler's thread.
 */
package app.drink.data;

import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class DailyRecordsLoader implements Runnable {
    public final DrinkDataManager owner;
    public final Handler handler;
    public final DrinkDataManager.DailyRecordCallback callback;

    public DailyRecordsLoader(DrinkDataManager drinkDataManager, Handler handler, DrinkDataManager.DailyRecordCallback dailyRecordCallback) {
        this.owner = drinkDataManager;
        this.handler = handler;
        this.callback = dailyRecordCallback;
    }

    public final void run() {
        List records = new ArrayList();
        Cursor cursor = null;
        try {
            // Drink volumes are summed and counted per DateId, then inner-joined to the daily
            // table for the target, date and wake-up time. Days with no drinks produce no row, and
            // rows come oldest date first.
            Cursor rows = owner.database.safeRawQuery("select * from (select sum(DrinkVolume) as DrinkVolumeSum, count(DrinkVolume) as DrinkCount, DateId from DrinkRecords group by DateId) as SumTable inner join DrinkDailySubRecords on SumTable.DateId = DrinkDailySubRecords.DateId order by DrinkDailySubRecords.Date asc");
            while (rows.moveToNext()) {
                try {
                    records.add(new DailyRecord(rows.getFloat(rows.getColumnIndex("DrinkVolumeSum")), rows.getFloat(rows.getColumnIndex("DrinkTarget")), rows.getLong(rows.getColumnIndex("Date")), rows.getLong(rows.getColumnIndex("WakeUpTime")), rows.getInt(rows.getColumnIndex("DrinkCount"))));
                } catch (Throwable e) {
                    // remember the cursor so a later failure still closes it
                    cursor = rows;
                }
            }
            rows.close();
            if (this.handler != null) {
                this.handler.post(new DailyRecordsDeliveryOnHandler(this, records));
            } else {
                owner.mainHandler.post(new DailyRecordsDeliveryOnMain(this, records));
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
    }
}
