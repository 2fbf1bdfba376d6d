/*
 * Applies the language the user tapped and closes the language screen. It looks up the code at the
 * holder's adapter position in LanguageActivity's code list and sets the language-changed flag. It
 * then writes the choice to LocaleStore's preferences, applies it, posts DataInitRunnable on the
 * clicked view and finishes the activity.
 */
package app.ui.callbacks;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import app.locale.LocaleStore;
import app.settings.AppFlags;
import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.activity.LanguageActivity;

public class LanguageConfirmClick implements View.OnClickListener {
    public final LanguageActivity.LanguageAdapter.LanguageViewHolder holder;
    public final View view;

    public LanguageConfirmClick(LanguageActivity.LanguageAdapter.LanguageViewHolder holder, LanguageActivity.LanguageAdapter adapter, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String code;
        AppFlags.setLanguageChanged(true);
        code = LanguageActivity.getLanguageCodes(this.holder.adapter.outerActivity).get(this.holder.getAdapterPosition());
        // an empty code means following the system language
        if (TextUtils.isEmpty(code)) {
            // The default flag is stored as true, and then the system locale's language is saved
            // as a concrete code, so language_key still holds a real code here. On API 24 and up
            // the first entry of the system locale list is used. commit writes each preference
            // synchronously.
            WaterApp.localeStore.prefs.edit().putBoolean("language_key_default", true).commit();
            LocaleStore localeStore = WaterApp.localeStore;
            LanguageActivity languageActivity = this.holder.adapter.outerActivity;
            Configuration configuration = Resources.getSystem().getConfiguration();
            Locale locale = LocaleStore.isSdkAtLeast(24) ? configuration.getLocales().get(0) : configuration.locale;
            localeStore.prefs.edit().putString("language_key", locale.getLanguage()).commit();
            localeStore.applyLocale(languageActivity, locale.getLanguage());
        } else {
            WaterApp.localeStore.prefs.edit().putBoolean("language_key_default", false).commit();
            LocaleStore localeStore = WaterApp.localeStore;
            LanguageActivity languageActivity = this.holder.adapter.outerActivity;
            localeStore.prefs.edit().putString("language_key", code).commit();
            localeStore.applyLocale(languageActivity, code);
        }
        // The name rebuild is posted rather than run inline, so it runs after this click handler
        // returns, once the new locale has been applied.
        this.view.post(new DataInitRunnable(this));
        this.holder.adapter.outerActivity.finish();
    }
}
