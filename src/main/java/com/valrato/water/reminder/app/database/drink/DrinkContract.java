package com.valrato.water.reminder.app.database.drink;

import android.net.Uri;

/**
 * The address observers watch for changes to the drink records.
 */
public class DrinkContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.valrato.water.reminder.app.database.drink");
}
