package app.drink.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.database.drink.DrinkContract;

import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the drink records of WaterReminder.db. Database work runs on a worker thread;
 * results and change notices are delivered on the main thread.
 */
public class DrinkDataManager {
    /**
     * This is created lazily by getInstance. Each instance starts its own worker thread, so go
     * through getInstance.
     */
    public static DrinkDataManager instance;

    public final WaterDbHelper database;
    public final Handler mainHandler;
    public final Handler workerHandler;
    public final List<DrinkChangeListener> listeners = new ArrayList<>();

    public interface DrinkListCallback {
        void onDrinksLoaded(List<DrinkRecord> list);
    }

    public interface DailyRecordCallback {
        void onRecordsLoaded(List<DailyRecord> list);
    }

    public interface DrinkChangeListener {
        void onDrinkChanged();
    }

    public DrinkDataManager() {
        database = new WaterDbHelper(WaterApp.appContext);
        mainHandler = new Handler(Looper.getMainLooper());
        // The thread is never quit, so it lives as long as the process.
        HandlerThread thread = new HandlerThread("drink_data_work_thread");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }

    public static synchronized DrinkDataManager getInstance() {
        if (instance == null) {
            instance = new DrinkDataManager();
        }
        return instance;
    }

    /** Stores a drink under its day, whose row is created with the current target when missing. */
    public void addRecord(final DrinkRecord record) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // toValues runs here on the worker thread. Any insert of the day row therefore
                // happens in order with the other writes.
                database.safeInsert("DrinkRecords", toValues(record));
                notifyChanged();
            }
        });
    }

    /** Writes a changed drink over the one stored at the old record's time. */
    public void replaceDrink(final DrinkRecord newRecord, final DrinkRecord oldRecord) {
        // The time is read now, so later edits to oldRecord do not change which row is
        // overwritten. newRecord is read only when the task runs.
        final long oldTime = oldRecord.time;
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Rows are matched by DrinkTime alone, so every drink stored at that millisecond
                // is overwritten.
                database.safeUpdate("DrinkRecords", toValues(newRecord), "DrinkTime = ?", new String[]{String.valueOf(oldTime)});
                notifyChanged();
            }
        });
    }

    public void deleteDrink(DrinkRecord record) {
        // The time is read now, on the calling thread.
        workerHandler.post(new DrinkRecordDeleter(this, record.time));
    }

    /** Today's drinks, newest first, delivered on handler (the main thread when null). */
    public void loadTodayDrinks(DrinkListCallback callback, Handler handler) {
        long start = DateUtils.startOfToday();
        // The extra hour keeps start + DAY inside the next day even when today is an hour longer.
        // So the end is always the next day's start.
        loadDrinksInRange(start, DateUtils.getDayStart(start + DateUtils.DAY + 3600000L), callback, handler);
    }

    /** Drinks with start <= time < end, delivered on handler (the main thread when null). */
    public void loadDrinksInRange(long start, long end, DrinkListCallback callback, Handler handler) {
        workerHandler.post(new DrinkRecordsLoader(this, start, end, handler, callback));
    }

    /** Today's total in ml, read on the calling thread. */
    public float getTodayVolume() {
        long start = DateUtils.startOfToday();
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "select sum(DrinkVolume) from DrinkRecords where DrinkTime >= ? and DrinkTime < ?",
                new String[]{String.valueOf(start), String.valueOf(DateUtils.getDayStart(start + DateUtils.DAY + 3600000L))});
        try {
            // sum() over no rows is SQL NULL, which getFloat reads as 0.
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** A drink's row, tied to its day. */
    public ContentValues toValues(DrinkRecord record) {
        ContentValues values = new ContentValues();
        values.put("DrinkTime", record.time);
        values.put("DrinkVolume", record.volume);
        values.put("CupVolume", record.cup.volume);
        values.put("IsCustomizeVolume", record.cup.customized ? 1 : 0);
        // Building the values can insert the day's row, so this method writes to the database as
        // well as reading it.
        values.put("DateId", getDateId(DateUtils.getDayStart(record.time)));
        return values;
    }

    /** The DateId of the day starting at dayStart, creating its row when missing. */
    public long getDateId(long dayStart) {
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "select DateId from DrinkDailySubRecords where Date = ?", new String[]{String.valueOf(dayStart)});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("Date", dayStart);
        // A day keeps the target and wake-up time that were current when its first drink was
        // stored. Later changes to the settings do not alter it.
        values.put("DrinkTarget", HealthSettings.getDrinkTarget());
        values.put("WakeUpTime", HealthSettings.getWakeUpTime());
        return database.safeInsert("DrinkDailySubRecords", values);
    }

    /** Tells observers of DrinkContract.CONTENT_URI, then the listeners on the main thread. */
    public void notifyChanged() {
        // This runs on the calling thread, usually the worker. Only the listeners are moved to the
        // main thread.
        WaterApp.appContext.getContentResolver().notifyChange(DrinkContract.CONTENT_URI, null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterating over a copy lets a listener add or remove listeners from inside its
                // callback.
                for (DrinkChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onDrinkChanged();
                }
            }
        });
    }
}
