package app.drink.data.alarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.drink.data.TimeOfDay;

/**
 * Owns Alarms.db with the Alarms table that AlarmProvider serves. A new table starts with the
 * default schedule for the saved wake-up and bed times.
 */
public class AlarmDbHelper extends SQLiteOpenHelper {

    public AlarmDbHelper(Context context) {
        // This is version 1. Since onUpgrade is empty, raising the version leaves the Alarms table
        // as it is.
        super(context, "Alarms.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists Alarms (Enable integer, Hour integer, Minute integer, SelectedDaysOfWeek integer)");
        // The defaults come from the wake-up and bed times saved when the database is first
        // created.
        for (TimeOfDay alarm : AlarmController.getDefaultAlarms()) {
            db.insert("Alarms", null, AlarmController.toValues(alarm));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
