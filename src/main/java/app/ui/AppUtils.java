package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: languages, cached day and month names, dialogs and system screens.
 */
public class AppUtils {
    /** Codes of the languages offered; "" follows the system language. */
    public static final List<String> LANGUAGE_CODES = Arrays.asList("", "en", "de", "es", "fr", "it", "pt", "ru");

    /**
     * Filled on first use in the default locale at that moment; they keep those names until the
     * init methods run again.
     */
    public static String[] weekdays;
    public static String[] shortWeekdays;
    public static String[] months;
    public static String[] shortMonths;

    public static List<String> getLanguageCodes() {
        return LANGUAGE_CODES;
    }

    /** Each language in its own words; the first entry is the localized "default". */
    public static List<String> getLanguageNames() {
        List<String> names = new ArrayList<>();
        names.add(WaterApp.localeStore.getLocalizedString(WaterApp.appContext, R.string.str_default));
        // Skips the "" entry, whose name is the localized default added above.
        for (String code : LANGUAGE_CODES.subList(1, LANGUAGE_CODES.size())) {
            Locale locale = new Locale(code);
            // Each name is in its own language, with the first letter upper-cased in that locale:
            // "es" gives "Español".
            String name = locale.getDisplayLanguage(locale);
            names.add(name.substring(0, 1).toUpperCase(locale) + name.substring(1));
        }
        return names;
    }

    /** Day names in the current default locale, index 0 Sunday. */
    public static void initWeekdays() {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(Locale.getDefault());
        // DateFormatSymbols indexes weekdays by Calendar constants, from 1 (Sunday) to 7, and
        // leaves slot 0 empty; copying 1..7 makes Sunday index 0.
        weekdays = Arrays.copyOfRange(symbols.getWeekdays(), 1, 8);
        shortWeekdays = Arrays.copyOfRange(symbols.getShortWeekdays(), 1, 8);
    }

    /** Month names in the current default locale, index 0 January. */
    public static void initMonths() {
        // getMonths() returns 13 entries, the last for a thirteenth month; only the first 12 are
        // kept.
        months = Arrays.copyOf(DateFormatSymbols.getInstance(Locale.getDefault()).getMonths(), 12);
    }

    public static void initShortMonths() {
        shortMonths = Arrays.copyOf(DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths(), 12);
    }

    /** day: 0 Sunday .. 6 Saturday. */
    public static String getDayName(int day, boolean shortName) {
        // Only weekdays is checked, because initWeekdays fills both day arrays together.
        if (weekdays == null) {
            initWeekdays();
        }
        return shortName ? shortWeekdays[day] : weekdays[day];
    }

    /** month: a Calendar.MONTH value, 0 January .. 11 December. */
    public static String getMonthName(int month, boolean shortName) {
        // The two month arrays are checked apart, because each init fills only one of them.
        if (months == null) {
            initMonths();
        }
        if (shortMonths == null) {
            initShortMonths();
        }
        return shortName ? shortMonths[month] : months[month];
    }

    /** A dialog without a title on a transparent window; callers set its content. */
    public static Dialog createTransparentDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /** Closes the notification shade, as after a tap on a reminder. */
    public static void collapseStatusBar() {
        WaterApp.appContext.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /** Opens the system list where the app can be taken out of battery optimisation. */
    public static void openBatterySettings(Activity activity) {
        // This settings screen exists only from API 23 (M); on older devices nothing opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }

    /**
     * Loads the cup animation from assets/name.json; the same asset serves every size variant
     * (2 in the cup grid and the edit dialog, 3 in the drink list).
     */
    public static void setupAnimation(LottieAnimationView view, String name, int variant, boolean play) {
        view.setAnimation(name + ".json");
        if (play) {
            view.playAnimation();
        }
    }
}
