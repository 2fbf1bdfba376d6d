/*
 * Click handler for a bundled-sound row: it saves the row's URI as the reminder sound, then plays
 * it as a preview through the adapter's ringtone field.
 */
package app.sound;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import app.settings.HealthSettings;

public class BundledSoundClickListener implements View.OnClickListener {
       
        public final SoundItem item;
        public final BundledSoundFragment.BundledSoundAdapter adapter;

        public BundledSoundClickListener(BundledSoundFragment.BundledSoundAdapter adapter, SoundItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Saved before the try block, so a failure in playback does not undo the selection.
            HealthSettings.setReminderSoundUri(item.uri);

            try {
                adapter.ringtone = RingtoneManager.getRingtone(adapter.getContext(), Uri.parse(item.uri));
                // The notification stream is set before play, so the preview uses that stream's
                // volume.
                adapter.ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
                adapter.ringtone.play();
            }catch (Exception e){
                // Any failure in lookup or playback, such as a null ringtone from getRingtone, is
                // printed and ignored.
                e.printStackTrace();
            }
        }
    }
