package b.q;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.valrato.water.reminder.app.WaterApp;

/**
 * The app's own flags in "water_preference", which a data reset leaves alone, and the state of
 * the reminder sound.
 */
public class Q {
    /** The reminder sound while it plays. */
    public static MediaPlayer p;
    /** The music volume saved before the reminder raised it, -1 when unset. */
    public static int q = -1;

    private static SharedPreferences prefs() {
        return WaterApp.appContext.getSharedPreferences("water_preference", Context.MODE_PRIVATE);
    }

    /** True until setup has ended. */
    public static boolean c() {
        return prefs().getBoolean("water_need_setup", true);
    }

    public static void h(boolean needSetup) {
        prefs().edit().putBoolean("water_need_setup", needSetup).commit();
    }

    public static void g(boolean languageChanged) {
        prefs().edit().putBoolean("water_initialize_language", languageChanged).commit();
    }

    public static void i(boolean reset) {
        prefs().edit().putBoolean("water_initialize_reset", reset).commit();
    }
}
