/*
 * Exposes reminder scheduling to other processes through call() only. Its three method names
 * reschedule the reminder alarm, compute and return the next reminder time, or return the stored
 * calculated time without computing it again. Times go back in a Bundle under the matching EXTRA
 * key. Unknown method names get an empty Bundle. The data operations do nothing: query, getType
 * and insert return null, and delete and update return 0.
 */
package com.valrato.water.reminder.app.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.drink.data.ReminderScheduler;

/**
 * Reminder data access interface
 */
public class RemindProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.valrato.water.reminder.app.database.remind");

    private static final String METHOD_UPDATE_REMIND_ALARM = "METHOD_UPDATE_REMIND_ALARM";

    private static final String METHOD_GET_NEXT_REMIND_TIME = "METHOD_GET_NEXT_REMIND_TIME";

    private static final String METHOD_GET_SHOW_TO_USER_NEXT_REMIND_TIME = "METHOD_GET_SHOW_TO_USER_NEXT_REMIND_TIME";

    private static final String EXTRA_NEXT_REMIND_TIME = "EXTRA_NEXT_REMIND_TIME";

    private static final String EXTRA_SHOW_TO_USER_NEXT_REMIND_TIME = "EXTRA_SHOW_TO_USER_NEXT_REMIND_TIME";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // A switch on a String throws NullPointerException when method is null.
        switch (method) {
            case METHOD_UPDATE_REMIND_ALARM:
                ReminderScheduler.getInstance().scheduleAlarm();
                break;
            case METHOD_GET_NEXT_REMIND_TIME:
                // getNextRemindTime runs before the stored time is read, and its return value is
                // not used.
                ReminderScheduler.getInstance().getNextRemindTime();
                result.putLong(EXTRA_NEXT_REMIND_TIME, ReminderScheduler.getInstance().getCalculatedTime());
                break;
            case METHOD_GET_SHOW_TO_USER_NEXT_REMIND_TIME:
                // No computation here, so the value is whatever getCalculatedTime holds at this
                // moment.
                result.putLong(EXTRA_SHOW_TO_USER_NEXT_REMIND_TIME, ReminderScheduler.getInstance().getCalculatedTime());
                break;
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
