/*
 * Stores a language choice in private shared preferences and uses it to build a Context, or to
 * resolve a single string, in that language. A boolean under "language_key_default" decides
 * between the two modes and counts as true when unset. When it is true the system locale is
 * followed. When it is false the code stored under "language_key" is applied. Both wrapContext and
 * getLocalizedString check that flag first and take their locale from getSavedLanguage().
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleStore {

    public final SharedPreferences prefs;

    public LocaleStore(Context context) {
        prefs = context.getSharedPreferences("health_setting_language", Context.MODE_PRIVATE);
    }

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public Context wrapContext(Context context) {
        if (isDefaultLanguage()) {
            return context;
        }
        return applyLocale(context, getSavedLanguage());
    }

    public final Context applyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // This changes the process-wide default locale. After this call, getSavedLanguage() falls
        // back to languageCode whenever no value is stored.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());

        // From API 17 a new Context carrying the locale is returned. Below that, the shared
        // Resources are updated in place and the original context is returned unchanged.
        if (isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        return context;
    }

    public String getSavedLanguage() {
        // When the default locale has an empty language, "en" is returned without reading the
        // stored value.
        if (TextUtils.isEmpty(Locale.getDefault().getLanguage())) {
            return "en";
        }
        return prefs.getString("language_key", Locale.getDefault().getLanguage());
    }

    public String getLocalizedString(Context context, int resourceId) {
        Locale locale;
        if (isDefaultLanguage()) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(getSavedLanguage());
        }

        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());

        if (isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        return context.getResources().getString(resourceId);
    }

    public boolean isDefaultLanguage() {
        return prefs.getBoolean("language_key_default", true);
    }
}
