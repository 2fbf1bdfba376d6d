package app.notification;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import b.q.Q;

import com.valrato.water.reminder.app.WaterApp;

/**
 * Releases the reminder sound when it ends and gives the music stream back its saved volume.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (Q.p != null) {
            Q.p.release();
            Q.p = null;
        }
        if (Q.q >= 0) {
            AudioManager audioManager = (AudioManager) WaterApp.appContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Q.q, 0);
        }
    }
}
