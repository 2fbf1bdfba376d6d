package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.valrato.water.reminder.app.WaterApp;

/**
 * The app's own flags in "water_preference", which a data reset leaves alone, and the state of
 * the reminder sound.
 */
public class AppFlags {
    /** The reminder sound while it plays. */
    public static MediaPlayer reminderPlayer;
    /** The music volume saved before the reminder raised it, -1 when unset. */
    public static int savedMusicVolume = -1;

    /**
     * This file is separate from "health_setting", which is why a data reset leaves these flags in
     * place.
     */
    private static SharedPreferences prefs() {
        return WaterApp.appContext.getSharedPreferences("water_preference", Context.MODE_PRIVATE);
    }

    /** True until setup has ended. */
    public static boolean needsSetup() {
        return prefs().getBoolean("water_need_setup", true);
    }

    public static void setNeedsSetup(boolean needSetup) {
        // commit() writes to disk before it returns, so the flag holds even if the process ends
        // right after.
        prefs().edit().putBoolean("water_need_setup", needSetup).commit();
    }

    public static void setLanguageChanged(boolean languageChanged) {
        prefs().edit().putBoolean("water_initialize_language", languageChanged).commit();
    }

    public static void setResetPending(boolean reset) {
        prefs().edit().putBoolean("water_initialize_reset", reset).commit();
    }
}
