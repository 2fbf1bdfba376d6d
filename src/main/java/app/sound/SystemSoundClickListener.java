/*
 * Click handler for a device notification-sound row: it saves the row's URI as the reminder sound,
 * then plays it as a preview on the notification stream through the adapter's ringtone field.
 */
package app.sound;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import app.settings.HealthSettings;

public class SystemSoundClickListener implements android.view.View.OnClickListener {

    public final SoundItem item;
    public final SystemSoundFragment.SystemSoundAdapter adapter;

    public SystemSoundClickListener(SystemSoundFragment.SystemSoundAdapter adapter, SoundItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Saved before the try block, so a failed preview keeps the new choice.
        HealthSettings.setReminderSoundUri(item.uri);

        try {
            // The URI here is the cursor URI with the row id appended, built in
            // SystemSoundFragment.
            adapter.ringtone = RingtoneManager.getRingtone(adapter.getContext(), Uri.parse(item.uri));
            adapter.ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
            adapter.ringtone.play();
        }catch (Exception e){
            // Failures, such as a null ringtone from getRingtone, are printed and ignored.
            e.printStackTrace();
        }
    }
}
