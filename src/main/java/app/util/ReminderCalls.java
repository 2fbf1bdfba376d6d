package app.util;

import android.net.Uri;
import android.os.Bundle;

import app.settings.AppFlags;

import com.valrato.water.reminder.app.WaterApp;

/**
 * Provider calls for the reminder scheduler, and whether reminders are held back.
 */
public class ReminderCalls {

    /** The provider's answer, or null when the call fails. */
    public static Bundle callProvider(Uri uri, String method, Bundle extras) {
        // Any exception, such as an unknown provider address, is logged and becomes null. Callers
        // must check the result before reading it.
        try {
            return WaterApp.appContext.getContentResolver().call(uri, method, null, extras);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** No reminder is armed while setup still has to run, as after a data reset. */
    public static boolean isAlarmSuppressed() {
        return AppFlags.needsSetup();
    }
}
