/*
 * A ContentProvider over the Alarms table of an AlarmDbHelper. query, insert, update and delete
 * act only when the URI equals CONTENT_URI exactly. Each of the three writes then notifies
 * observers of CONTENT_URI, while any other URI returns null or 0 without touching the database.
 * call() either swaps in a new helper or replaces the whole table with a parcelled list of
 * TimeOfDay values, using one multi-row INSERT. The helper is created in onCreate and read again
 * on every operation, so a swap takes effect for all later calls.
 */
package com.valrato.water.reminder.app.database.alarm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import util.text.StringFormat;
import com.valrato.water.reminder.app.WaterApp;
import app.drink.data.TimeOfDay;
import app.drink.data.alarm.AlarmDbHelper;

import java.util.List;

public class AlarmProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.valrato.water.reminder.app.database.alarm");

    private static final String METHOD_UPDATE_ALARMS_DB_HELPER = "METHOD_UPDATE_ALARMS_DB_HELPER";

    private static final String METHOD_REFRESH_ALARMS_TABLE = "METHOD_REFRESH_ALARMS_TABLE";

    private static final String EXTRA_ALARM_LIST = "EXTRA_ALARM_LIST";

    /**
     * Replaced by METHOD_UPDATE_ALARMS_DB_HELPER, so no database handle is cached. Each operation
     * gets its database from the current helper.
     */
    public AlarmDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new AlarmDbHelper(getContext());
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case METHOD_UPDATE_ALARMS_DB_HELPER:
                // Closes and replaces the helper, so later calls open the database again through
                // the new helper.
                dbHelper.close();
                dbHelper = new AlarmDbHelper(getContext());
                break;
            case METHOD_REFRESH_ALARMS_TABLE:
                if (extras != null) {

                    // Lets the Bundle unparcel the TimeOfDay entries with the app's class loader.
                    extras.setClassLoader(AlarmProvider.class.getClassLoader());

                    List<TimeOfDay> alarmList = extras.getParcelableArrayList(AlarmProvider.EXTRA_ALARM_LIST);
                    // A missing or empty list breaks out before the delete, so the existing rows
                    // stay as they are.
                    if (alarmList == null || alarmList.isEmpty()) {
                        break;
                    }

                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // All rows are cleared first, then the whole list is written back, so the
                    // table ends up holding exactly the list sent.
                    db.execSQL("delete from Alarms");

                    // Each tuple follows the column order Enable, Hour, Minute,
                    // SelectedDaysOfWeek. For example, an enabled 7:30 alarm with bits 5 and a
                    // disabled 12:00 alarm with bits 2 give "(1, 7, 30, 5), (0, 12, 0, 2)".
                    StringBuilder sql = new StringBuilder();
                    for (int i = 0; i < alarmList.size(); i++) {
                        sql.append("(");
                        sql.append(alarmList.get(i).enabled ? 1 : 0);
                        sql.append(", ");
                        sql.append(alarmList.get(i).hour);
                        sql.append(", ");
                        sql.append(alarmList.get(i).minute);
                        sql.append(", ");
                        sql.append(alarmList.get(i).repeatDays.bits);
                        sql.append(")");

                        // A comma goes between tuples but not after the last one, or the INSERT
                        // would be malformed.
                        if (i < alarmList.size() - 1) {
                            sql.append(", ");
                        }
                    }
                    db.execSQL(StringFormat.builder("INSERT INTO Alarms (Enable, Hour, Minute, SelectedDaysOfWeek )values ")
                            .append(sql.toString()).toString());

                    // Observers hear about the change only after both the delete and the insert
                    // have run.
                    WaterApp.appContext.getContentResolver().notifyChange(CONTENT_URI, null);
                }
                break;
        }
        // Neither method puts anything in the result, so callers always get an empty Bundle.
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Exact equality means a URI with an appended path or id matches nothing, and the result
        // is null.
        if (uri.equals(CONTENT_URI)) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            return db.query("Alarms", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri.equals(CONTENT_URI)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("Alarms", selection, selectionArgs);
            WaterApp.appContext.getContentResolver().notifyChange(CONTENT_URI, null);
        }
        // Returns 0 whatever number of rows db.delete removed.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(CONTENT_URI)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("Alarms", null, values);
            WaterApp.appContext.getContentResolver().notifyChange(CONTENT_URI, null);
        }
        // Returns null even after a row is inserted, so callers get no row URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uri.equals(CONTENT_URI)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.update("Alarms", values, selection, selectionArgs);
            WaterApp.appContext.getContentResolver().notifyChange(CONTENT_URI, null);
        }
        // Returns 0 whatever number of rows db.update changed.
        return 0;
    }
}
