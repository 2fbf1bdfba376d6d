/*
 * Back button handler for the sound screen. A tap calls the activity's onBackPressed, the same as
 * the system back key.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.SoundActivity;

public class SoundBackClick implements View.OnClickListener {
    public final SoundActivity activity;

    public SoundBackClick(SoundActivity soundActivity) {
        this.activity = soundActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
