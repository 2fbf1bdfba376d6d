/*
 * Wipes all user data once the reset is confirmed and opens SetupActivity.
 */
package app.history;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.drink.data.DrinkDataManager;
import app.settings.AppFlags;
import app.settings.HealthSettings;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class ResetDataListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final Dialog dialog;

    public ResetDataListener(SettingsFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The reset flag is set first. Preferences are then cleared with commit and every drink
        // record is removed from the database, before the setup screen starts and the dialog is
        // dismissed.
        AppFlags.setResetPending(true);
        HealthSettings.getPrefs().edit().clear().commit();
        DrinkDataManager.getInstance().database.clearAll();
        owner.startActivity(new Intent(SettingsFragment.getMainActivity(owner), SetupActivity.class));
        dialog.dismiss();
    }
}
