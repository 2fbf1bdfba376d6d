package app.ui;

import androidx.core.content.ContextCompat;

import com.valrato.water.reminder.app.WaterApp;

/**
 * Screen sizes and colours from the application context, so they also work in static
 * initialisers.
 */
public class ScreenUtils {

    /** Width in pixels. */
    public static int getScreenWidth() {
        // This reflects the current orientation, so the value changes after rotation.
        return WaterApp.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dpToPx(float dp) {
        return dp * WaterApp.appContext.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(float dp) {
        // Rounds half up: 10 dp at density 2.75 is 27.5 px, which gives 28.
        return Math.round(dpToPx(dp));
    }

    public static int getColorCompat(int colorRes) {
        return ContextCompat.getColor(WaterApp.appContext, colorRes);
    }
}
