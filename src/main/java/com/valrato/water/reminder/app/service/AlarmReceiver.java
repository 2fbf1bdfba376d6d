/*
 * Runs when a reminder alarm fires: it records the firing time and, when the scheduler's
 * calculator reports reminders enabled, posts a custom notification whose three tap targets
 * broadcast codes 1101, 1102 and 1103 to RemoteReceiver. The reminder mode then picks the alert:
 * 301 and 410 vibrate and play a sound, 302 only vibrates. Sound goes through the shared
 * AppFlags.reminderPlayer. The next alarm is scheduled whenever reminders are enabled, shown
 * notification or not; with the calculator missing or disabled nothing further happens, not even
 * rescheduling.
 */
package com.valrato.water.reminder.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.settings.AppFlags;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.notification.RemoteReceiver;

import app.drink.data.DrinkDataManager;
import app.drink.data.ReminderScheduler;
import app.notification.NotificationIds;
import app.notification.PlaybackCompletionListener;
import app.settings.HealthSettings;

public class AlarmReceiver extends BroadcastReceiver {

  /*
   * (non-Javadoc)
   *
   * @see
   * android.content.BroadcastReceiver#onReceive(android.content.Context,
   * android.content.Intent)
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    MediaPlayer mediaPlayer;
    Uri soundUri;
    Log.d(AlarmReceiver.class.getSimpleName(), "Robin: AlarmReceiver");
    long currentTime = System.currentTimeMillis();
    // commit() writes the timestamp synchronously before the rest of the work runs, unlike
    // apply().
    HealthSettings.getPrefs().edit().putLong("PREF_KEY_REMIND_TIME_SUCCESS", currentTime).commit();
    ReminderScheduler scheduler = ReminderScheduler.getInstance();
    boolean isReminderEnabled = true;
    // A null calculator counts as disabled, which also keeps the later isReminderEnabled() call
    // from running on null.
    if (ReminderScheduler.calculator == null || !ReminderScheduler.calculator.isReminderEnabled()) {
      isReminderEnabled = false;
    }

    if (isReminderEnabled) {
      // The notification shows when further reminders are on, or otherwise only while today's
      // volume is below the daily target; with the target reached and further reminders off, only
      // the rescheduling below runs.
      if (ReminderScheduler.calculator.isReminderEnabled() && (HealthSettings.isFurtherReminderEnabled() ||
          DrinkDataManager.getInstance().getTodayVolume() < HealthSettings.getDrinkTarget())) {
        NotificationIds.initialize();
        NotificationManager mNotificationManager = NotificationIds.getNotificationManager();
        int notificationId = NotificationIds.notificationId;
        String packageName = WaterApp.appContext.getPackageName();
        Intent drinkClickIntent = new Intent(WaterApp.appContext,
            RemoteReceiver.class);
        // The three codes must match the ones RemoteReceiver checks: 1101 for the drink icon, 1102
        // for the later button, 1103 for the body of the view.
        drinkClickIntent.putExtra("action_remote", 1101);
        drinkClickIntent.setPackage(packageName);
        Intent laterClickIntent = new Intent(WaterApp.appContext,
            RemoteReceiver.class);
        laterClickIntent.putExtra("action_remote", 1102);
        laterClickIntent.setPackage(packageName);
        Intent onClickIntent = new Intent(WaterApp.appContext,
            RemoteReceiver.class);
        onClickIntent.putExtra("action_remote", 1103);
        onClickIntent.setPackage(packageName);

        // Distinct request codes 10001 to 10003 keep three separate PendingIntents, since intents
        // that differ only in extras would otherwise resolve to the same one; FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing one.
        PendingIntent pendingDrinkIntentClick = PendingIntent.getBroadcast(WaterApp.appContext, 10001, drinkClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingLaterIntentClick = PendingIntent.getBroadcast(WaterApp.appContext, 10002, laterClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(WaterApp.appContext, 10003, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.notification_custom);
        remoteViews.setOnClickPendingIntent(R.id.ic_drink, pendingDrinkIntentClick);
        remoteViews.setOnClickPendingIntent(R.id.btn_late, pendingLaterIntentClick);
        remoteViews.setOnClickPendingIntent(R.id.remote_view, pendingIntentClick);

        remoteViews.setTextViewText(R.id.fn, WaterApp.localeStore.getLocalizedString(WaterApp.appContext, R.string.content_notification));
        remoteViews.setTextViewText(R.id.fk, WaterApp.localeStore.getLocalizedString(WaterApp.appContext, R.string.hs));
        Context mContext = WaterApp.appContext;
        String channelId = NotificationIds.channelId;
        Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // The channel is created silent and without vibration because this receiver produces
          // sound and vibration itself below, according to the reminder mode.
          int importance = NotificationManager.IMPORTANCE_LOW;
          NotificationChannel notificationChannel = new NotificationChannel(channelId, WaterApp.appContext.getString(R.string.app_name), importance);
          notificationChannel.setSound(null, null);
          notificationChannel.enableVibration(false);
          NotificationManager notificationManager =
              (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
          notificationManager.createNotificationChannel(notificationChannel);
        }

        // setAutoCancel removes the notification once tapped, and posting under the same
        // notificationId replaces an earlier reminder instead of adding another.
        Notification notification = new NotificationCompat.Builder(mContext, channelId).setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(largeIcon).setContent(remoteViews).setAutoCancel(true).setShowWhen(false).build();

        mNotificationManager.notify(notificationId, notification);
        final long MAX_TIME_OUT = 60 * 1000;
        // Reset to -1 on every reminder; only the muted mode-301 path below stores a real music
        // volume in it.
        AppFlags.savedMusicVolume = -1;
        PowerManager powerManager = (PowerManager) WaterApp.appContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
          // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken;
          // the acquire is capped at 60 s and the lock is released on the next line.
          PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, ":RemindReceiver");
          wakeLock.acquire(MAX_TIME_OUT);
          wakeLock.release();
        }
        AudioManager audioManager = (AudioManager) WaterApp.appContext.getSystemService(Context.AUDIO_SERVICE);
        // Only RINGER_MODE_SILENT counts as mute; vibrate-only ringer mode does not, and a null
        // AudioManager leaves isMute false.
        boolean isMute = false;
        if (audioManager != null) {
          int ringerMode = audioManager.getRingerMode();
          if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            isMute = true;
          }
        }
        boolean enableVibration = false;
        if (HealthSettings.getReminderMode() == 301 ||
            HealthSettings.getReminderMode() == 302 ||
            HealthSettings.getReminderMode() == 410) {
          enableVibration = true;
        }
        if (enableVibration == true) {
          Vibrator vibrator = (Vibrator) WaterApp.appContext.getSystemService(Context.VIBRATOR_SERVICE);
          // Vibration is skipped only for mode 410 with a silent ringer; modes 301 and 302 vibrate
          // even when silent.
          if (!isMute || HealthSettings.getReminderMode() != 410) {
            if (vibrator != null && vibrator.hasVibrator()) {
              // Wait 100 ms, vibrate 200 ms, pause 100 ms, vibrate 200 ms
              long[] pattern = {
                  100, 200, 100, 200
              };
              // -1 - don't repeat
              vibrator.vibrate(pattern, -1);
            }
          }
        }

        boolean enablePlaySound = false;
        if (HealthSettings.getReminderMode() == 301
            || HealthSettings.getReminderMode() == 410) {
          enablePlaySound = true;
        }
        if (enablePlaySound == true) {
          String mediaUri = HealthSettings.getSoundUri();
          // The sound falls back in order: the saved URI, then the system default notification
          // sound, then the bundled water_flow resource; an empty saved string counts as none.
          soundUri = TextUtils.isEmpty(mediaUri) ? null : Uri.parse(mediaUri);
          if (soundUri == null) {
            try {
              soundUri = RingtoneManager
                  .getActualDefaultRingtoneUri(WaterApp.appContext,
                      RingtoneManager.TYPE_NOTIFICATION);
            } catch (SecurityException e) {
              e.printStackTrace();
            }

            if (soundUri == null) {
              soundUri = Uri
                  .parse("android.resource://"
                      + WaterApp.appContext.getPackageName()
                      + "/raw/" + "water_flow");
            }
          }
          // A new player is created only while AppFlags.reminderPlayer is null; both catch blocks release it and set
          // AppFlags.reminderPlayer back to null so a failed attempt doesn't block later reminders.
          if (AppFlags.reminderPlayer == null) {
            // Because creation is guarded by the shared field, an alarm that fires while a
            // reminder sound is still held there plays nothing new.
            mediaPlayer = new android.media.MediaPlayer();
            try {
              // Only mode 301 with a silent ringer switches to the music stream; mode 410, or any
              // unmuted case, uses the notification stream.
              if (HealthSettings.getReminderMode() == 301 && isMute) {
                // Ringer is silent: play through the music stream instead
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                AppFlags.savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float currentStreamVolume;
                if (AppFlags.savedMusicVolume <= 0) {
                  // A zero music volume is first raised to 60% of its maximum: max 15 gives (int)
                  // 9.0 = 9, and a player gain of 9 / 15 = 0.6.
                  currentStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                  currentStreamVolume = currentStreamVolume * 0.6f;
                  audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) currentStreamVolume, 0);
                  currentStreamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                } else {
                  // A non-zero music volume is used as is, so 6 of 15 gives a player gain of 0.4.
                  currentStreamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                mediaPlayer.setVolume(currentStreamVolume, currentStreamVolume);
              } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                // The player gain follows the notification stream's relative level, so 5 of 7
                // gives about 0.71.
                float currentStreamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                mediaPlayer.setVolume(currentStreamVolume, currentStreamVolume);
              }
              // From here the player is reached through AppFlags.reminderPlayer, which the catch
              // blocks also clear.
              AppFlags.reminderPlayer = mediaPlayer;

              AppFlags.reminderPlayer.setDataSource(WaterApp.appContext,
                  soundUri);
              // prepare() is synchronous, so start() runs only after the source has loaded; an
              // unreadable or bad URI throws into the catch blocks instead.
              AppFlags.reminderPlayer.prepare();

              AppFlags.reminderPlayer.setOnCompletionListener(new PlaybackCompletionListener());
              AppFlags.reminderPlayer.start();
            } catch (SecurityException e) {
              // When access to the sound is refused with a SecurityException, the bundled
              // water_flow sound is saved as the reminder sound so later reminders use it, and
              // this reminder plays nothing.
              String uri = "android.resource://"
                  + WaterApp.appContext.getPackageName()
                  + "/raw/" + "water_flow";
              HealthSettings.setReminderSoundUri(uri);
              e.printStackTrace();
              mediaPlayer.release();
              AppFlags.reminderPlayer = null;
            } catch (Exception e) {
              e.printStackTrace();
              mediaPlayer.release();
              AppFlags.reminderPlayer = null;
            }
          }
        }
      }
      // Runs whenever reminders are enabled, including when the notification was skipped because
      // the target was met.
      scheduler.scheduleAlarm();
    }
  }
}
