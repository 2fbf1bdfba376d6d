package app.drink.data;

import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads drinks with DrinkTime in [startTime, endTime), newest Id first, and posts them back.
 */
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
        Cursor rawQuery2;
        List arrayList = new ArrayList();
        try {
            // A null cursor from a locked database still delivers an empty list, so the callback
            // always runs.
            rawQuery2 = owner.database.rawQuery2("select * from DrinkRecords where DrinkTime >= " + this.startTime + " and DrinkTime < " + this.endTime + " order by Id desc");
            if (rawQuery2 != null) {
                while (rawQuery2.moveToNext()) {
                    // IsCustomizeVolume is stored as an integer; only 1 counts as customized.
                    arrayList.add(new DrinkRecord(rawQuery2.getLong(rawQuery2.getColumnIndex("DrinkTime")), rawQuery2.getFloat(rawQuery2.getColumnIndex("DrinkVolume")), rawQuery2.getFloat(rawQuery2.getColumnIndex("CupVolume")), rawQuery2.getInt(rawQuery2.getColumnIndex("IsCustomizeVolume")) == 1));
                }
            }
            if (rawQuery2 != null) {
                rawQuery2.close();
            }
            if (this.handler != null) {
                this.handler.post(new RecordsDeliveryOnHandler(this, arrayList));
            } else {
                owner.mainHandler.post(new RecordsDeliveryOnMain(this, arrayList));
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }
}
