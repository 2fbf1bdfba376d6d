/*
 * Back button handler for the language screen. A tap calls the activity's onBackPressed, just as
 * the system back key would.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.LanguageActivity;

public class LanguageBackClick implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageBackClick(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
