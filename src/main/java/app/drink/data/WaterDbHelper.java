/*
 * Manages the SQLite file behind drink logging. DrinkRecords holds one row per drink and points
 * through DateId at DrinkDailySubRecords, which holds each day's date, target and wake-up time.
 * The safe* wrappers fetch the writable or readable database on every call. Write-ahead logging is
 * turned off on create, on upgrade and on every open. onUpgrade migrates older layouts by falling
 * through from the matching case to the newest.
 */
package app.drink.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Owns WaterReminder.db at schema version 1. The safe* wrappers turn a locked database into a 0 or
 * null result instead of throwing.
 */
public final class WaterDbHelper extends SQLiteOpenHelper{

    public WaterDbHelper(Context context) {
        super(context, "WaterReminder.db", null, 1);
    }


    public final int safeUpdate(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        int update;
        try {
            update = super.getWritableDatabase().update(table, contentValues, whereClause, whereArgs);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            update = 0;
        }
        return update;
    }

    public final int safeDelete(String table, String whereClause, String[] whereArgs) {
        int delete;
        try {
            delete = super.getWritableDatabase().delete(table, whereClause, whereArgs);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            delete = 0;
        }
        return delete;
    }

    public final long safeInsert(String table, ContentValues contentValues) {
        // Apart from the locked case, SQLiteDatabase.insert reports its own failures as -1, so
        // callers can see two different failure values.
        long rowId = 0;
        try {
            rowId = super.getWritableDatabase().insert(table, null, contentValues);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        }
        return rowId;
    }

    /**
     * A non-null cursor belongs to the caller, who must close it.
     */
    public final Cursor safeRawQuery(String sql) {
        Cursor cursor = null;
        try {
            cursor = super.getReadableDatabase().rawQuery(sql, null);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Empties both tables but keeps them; unlike the safe wrappers, a locked database throws here.
     */
    public final void clearAll() {
        super.getWritableDatabase().delete("DrinkRecords", null, null);
        super.getWritableDatabase().delete("DrinkDailySubRecords", null, null);
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLiteOpenHelper calls this after any onCreate or onUpgrade, so WAL stays off for all
        // later use.
        db.disableWriteAheadLogging();
    }

    public final void onCreate(SQLiteDatabase db) {
        db.disableWriteAheadLogging();
        db.execSQL("create table if not exists DrinkRecords (Id integer primary key autoincrement, DrinkTime integer, DrinkVolume real, CupVolume real, IsCustomizeVolume integer, DateId integer)");
        // DrinkRecords.DateId refers to this table's DateId, but no foreign key constraint is
        // declared.
        db.execSQL("create table if not exists DrinkDailySubRecords (DateId integer primary key autoincrement, Date integer, DrinkTarget real, WakeUpTime integer)");
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.disableWriteAheadLogging();
        new StringBuilder("DrinkDataDBHelper onUpgrade() DB_NAME: WaterReminder.db, oldVersion: ").append(oldVersion).append(", newVersion: ").append(newVersion);
        // Each case falls into the next, so a version 1 database gets both migrations in order;
        // any other old version returns without changes.
        switch (oldVersion) {
            case 1:
        db.execSQL("alter table DrinkRecords add column DateId integer");
        // The migration fills this table with one row per day that has drinks, all using the
        // single drink target read below.
        db.execSQL("create table if not exists DrinkTargetRecords (DateId integer primary key autoincrement, Date integer, DrinkTarget real)");
        Map<Long, ArrayList> idsByDay = new HashMap<>();
        float drinkTarget = HealthSettings.getDrinkTarget();
        Cursor query = null;
        try {
            query = db.query("DrinkRecords", new String[]{"Id", "DrinkTime"}, null, null, null, null, null);
            // group record ids by the day they were drunk on
            while (query.moveToNext()) {
                try {
                    // getDayStart groups drinks by day, so drinks at 08:00 and 21:00 on the same
                    // day share one key.
                    long dayStart = DateUtils.getDayStart(query.getLong(query.getColumnIndex("DrinkTime")));
                    long id = query.getLong(query.getColumnIndex("Id"));
                    if (idsByDay.containsKey(dayStart)) {
                        idsByDay.get(dayStart).add(Long.valueOf(id));
                    } else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(Long.valueOf(id));
                        idsByDay.put(dayStart, arrayList);
                    }
                } catch (Exception e) {
                    // A row that cannot be read is skipped and gets no DateId.
                    e.printStackTrace();
                }
            }
            SQLiteStatement insertTarget = db.compileStatement("insert into DrinkTargetRecords (Date, DrinkTarget) values (?, ?)");
            // HashMap key order is arbitrary, so the autoincremented DateIds need not follow date
            // order; DailyRecordsLoader sorts by Date instead.
            for (Long day : new ArrayList<Long>(idsByDay.keySet())) {
                insertTarget.bindLong(1, day.longValue());
                insertTarget.bindDouble(2, drinkTarget);
                // executeInsert returns the new row's DateId, which is then written into that
                // day's drinks.
                long dateId = insertTarget.executeInsert();
                ArrayList ids = idsByDay.get(day);
                String[] whereArgs = new String[ids.size()];
                StringBuilder stringBuilder = new StringBuilder("Id in (");
                for (int index = 0; index < ids.size(); index++) {
                    whereArgs[index] = String.valueOf(ids.get(index));
                    // Example: ids [4, 9] build 'Id in (?, ?)' with whereArgs '4' and '9', and a
                    // single id gives 'Id in (?)'.
                    stringBuilder.append(index == ids.size() - 1 ? "?)" : "?, ");
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("DateId", Long.valueOf(dateId));
                db.update("DrinkRecords", contentValues, stringBuilder.toString(), whereArgs);
                }
                query.close();
            }catch (Exception e) {
                // An Exception is logged and the cursor closed, and control still falls through to
                // the version 2 step. Any other Throwable closes the cursor and is rethrown.
                e.printStackTrace();
                if (query != null) {
                query.close();
                }
            }catch (Throwable th) {
                if (query != null) {
                query.close();
                }
                throw th;
            }
            // falls through to the version 2 migration
        case 2:
        // The table is renamed, not recreated, so its DateId values and the links from
        // DrinkRecords are kept.
        db.execSQL("alter table DrinkTargetRecords rename to DrinkDailySubRecords");
        db.execSQL("alter table DrinkDailySubRecords add column WakeUpTime integer");
        db.execSQL("update DrinkDailySubRecords set WakeUpTime = " + HealthSettings.getWakeUpTime());
                break;
            default:
                return ;
        }
    }
}
