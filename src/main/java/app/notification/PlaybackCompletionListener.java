/*
 * When the reminder sound finishes, frees the shared player kept in AppFlags and returns the music
 * stream to the volume saved before the reminder raised it.
 */
package app.notification;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.settings.AppFlags;

import com.valrato.water.reminder.app.WaterApp;

/**
 * Releases the reminder sound when it ends and gives the music stream back its saved volume.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (AppFlags.reminderPlayer != null) {
            AppFlags.reminderPlayer.release();
            // Clearing the field marks that no sound is playing.
            AppFlags.reminderPlayer = null;
        }
        // A negative value means no volume was saved, so the stream is left as it is.
        if (AppFlags.savedMusicVolume >= 0) {
            AudioManager audioManager = (AudioManager) WaterApp.appContext.getSystemService(Context.AUDIO_SERVICE);
            // Flags 0 sets the volume without showing a panel or playing a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AppFlags.savedMusicVolume, 0);
        }
    }
}
