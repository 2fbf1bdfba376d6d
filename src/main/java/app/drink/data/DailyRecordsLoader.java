package app.drink.data;

import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one DailyRecord per day that has drinks, oldest date first.
 */
public class DailyRecordsLoader implements Runnable {
    public final DrinkDataManager owner;
    public final Handler handler;
    public final DrinkDataManager.DrinkRecordCallback callback;

    public DailyRecordsLoader(DrinkDataManager drinkDataManager, Handler handler, DrinkDataManager.DrinkRecordCallback drinkRecordCallback) {
        this.owner = drinkDataManager;
        this.handler = handler;
        this.callback = drinkRecordCallback;
    }

    public final void run() {
        List arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // The inner join leaves out days with no drink rows, and drinks whose DateId has no
            // daily row.
            Cursor rawQuery2 = owner.database.rawQuery2("select * from (select sum(DrinkVolume) as DrinkVolumeSum, count(DrinkVolume) as DrinkCount, DateId from DrinkRecords group by DateId) as SumTable inner join DrinkDailySubRecords on SumTable.DateId = DrinkDailySubRecords.DateId order by DrinkDailySubRecords.Date asc");
            while (rawQuery2.moveToNext()) {
                try {
                    // A row that fails to read is skipped, and the rest still load.
                    arrayList.add(new DailyRecord(rawQuery2.getFloat(rawQuery2.getColumnIndex("DrinkVolumeSum")), rawQuery2.getFloat(rawQuery2.getColumnIndex("DrinkTarget")), rawQuery2.getLong(rawQuery2.getColumnIndex("Date")), rawQuery2.getLong(rawQuery2.getColumnIndex("WakeUpTime")), rawQuery2.getInt(rawQuery2.getColumnIndex("DrinkCount"))));
                } catch (Throwable th2) {
                    // remember the cursor so a later failure still closes it
                    cursor = rawQuery2;
                }
            }
            rawQuery2.close();
            if (this.handler != null) {
                this.handler.post(new DailyRecordsDeliveryOnHandler(this, arrayList));
            } else {
                owner.mainHandler.post(new DailyRecordsDeliveryOnMain(this, arrayList));
            }
        } catch (Throwable th1) {
            if (cursor != null) {
                cursor.close();
            }
            throw th1;
        }
    }
}
