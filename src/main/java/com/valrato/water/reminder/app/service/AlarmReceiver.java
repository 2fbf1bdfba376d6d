package com.valrato.water.reminder.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.RemoteViews;

import b.h.b_2;
import b.h.a.c_2;
import b.h.a.d_2;
import b.h.a.e;

import b.q.Q;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.notification.RemoteReceiver;

import app.drink.data.DrinkDataManager;
import app.drink.data.ReminderScheduler;
import app.notification.NotificationIds;
import app.notification.PlaybackCompletionListener;
import app.settings.HealthSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs for each drink reminder: records the time, may post the custom notification, vibrate and
 * play a sound, then schedules the next reminder.
 */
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
    Uri defaultUri;
    Log.d(AlarmReceiver.class.getSimpleName(), "Robin: AlarmReceiver");
    long currentTime = System.currentTimeMillis();
    // commit() writes synchronously, so the time is stored before any of the work below runs.
    HealthSettings.getPrefs().edit().putLong("PREF_KEY_REMIND_TIME_SUCCESS", currentTime).commit();
    ReminderScheduler cupReminder = ReminderScheduler.getInstance();
    boolean isReminderEnabled = true;
    // A null calculator counts as disabled; then nothing is shown and no next alarm is scheduled
    // either.
    if (ReminderScheduler.calculator == null || !ReminderScheduler.calculator.isReminderEnabled()) {
      isReminderEnabled = false;
    }

    if (isReminderEnabled) {
      // The notification is skipped once today's volume reaches the target unless further
      // reminders are on, but the next alarm is still scheduled below.
      if (ReminderScheduler.calculator.isReminderEnabled() && (HealthSettings.isFurtherReminderEnabled() ||
          DrinkDataManager.getInstance().getTodayVolume() < HealthSettings.getDrinkTarget())) {
        NotificationIds.initialize();
        NotificationManager mNotificationManager = NotificationIds.getNotificationManager();
        int notificationId = NotificationIds.notificationId;
        String name = WaterApp.appContext.getPackageName();
        Intent drinkClickIntent = new Intent(WaterApp.appContext,
            RemoteReceiver.class);
        // 1101, 1102 and 1103 are the codes RemoteReceiver branches on: drink icon, later button
        // and notification body.
        drinkClickIntent.putExtra("action_remote", 1101);
        drinkClickIntent.setPackage(name);
        Intent laterClickIntent = new Intent(WaterApp.appContext,
            RemoteReceiver.class);
        laterClickIntent.putExtra("action_remote", 1102);
        laterClickIntent.setPackage(name);
        Intent onClickIntent = new Intent(WaterApp.appContext,
            RemoteReceiver.class);
        onClickIntent.putExtra("action_remote", 1103);
        onClickIntent.setPackage(name);

        // Distinct request codes keep these three broadcasts apart, since intents that differ only
        // in extras match the same PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras.
        PendingIntent pendingDrinkIntentClick = PendingIntent.getBroadcast(WaterApp.appContext, 10001, drinkClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingLaterIntentClick = PendingIntent.getBroadcast(WaterApp.appContext, 10002, laterClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(WaterApp.appContext, 10003, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(name, R.layout.notification_custom);
        remoteViews.setOnClickPendingIntent(R.id.ic_drink, pendingDrinkIntentClick);
        remoteViews.setOnClickPendingIntent(R.id.btn_late, pendingLaterIntentClick);
        remoteViews.setOnClickPendingIntent(R.id.remote_view, pendingIntentClick);

        remoteViews.setTextViewText(R.id.fn, WaterApp.adManager.getLocalizedString(WaterApp.appContext, R.string.content_notification));
        remoteViews.setTextViewText(R.id.fk, WaterApp.adManager.getLocalizedString(WaterApp.appContext, R.string.hs));
        Context mContext = WaterApp.appContext;
        String channelId = NotificationIds.channelId;
        ArrayList<c_2> actions = new ArrayList<>();
        ArrayList<c_2> invisibleActions = new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        ArrayList<String> people = new ArrayList<>();
        notification.icon = R.drawable.ic_notification;
        Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);

        // Before O_MR1 the large icon is shrunk to the compat maximum, keeping its aspect ratio:
        // 512×384 against 256×256 gives factors 0.5 and 0.67, min 0.5, so 256×192. Math.max(1, …)
        // avoids dividing by zero.
        if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
          Resources res = mContext.getResources();
          int largeIconWidth = (int) res.getDimensionPixelSize(b_2.compat_notification_large_icon_max_width);
          int largeIconHeight = (int) res.getDimensionPixelSize(b_2.compat_notification_large_icon_max_height);
          if (largeIcon.getWidth() > largeIconWidth || largeIcon.getHeight() > largeIconHeight) {
            double shrinkFactor = (double) Math.max(largeIconWidth, largeIconWidth) / (double) Math.max(1, largeIcon.getWidth());
            shrinkFactor = Math.min(shrinkFactor, (double) Math.max(largeIconHeight, largeIconHeight) / (double) Math.max(1, largeIcon.getHeight()));
            largeIcon = Bitmap.createScaledBitmap(largeIcon,
                (int) Math.ceil(largeIcon.getWidth() * shrinkFactor), (int) Math.ceil(largeIcon.getHeight() * shrinkFactor), true);
          }
        }

        notification.contentView = remoteViews;
        // 16 is FLAG_AUTO_CANCEL; it is read back below through setAutoCancel, as 2, 8 and 128 are
        // for ongoing, alert-once and full-screen.
        notification.flags |= 16;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // Low importance with no channel sound or vibration; sound and vibration come from the
          // code at the end. An existing channel keeps its first importance and sound, so edits
          // here don't reach channels already created.
          int importance = NotificationManager.IMPORTANCE_LOW;
          NotificationChannel notificationChannel = new NotificationChannel(channelId, WaterApp.appContext.getString(R.string.app_name), importance);
          notificationChannel.setSound(null, null);
          notificationChannel.enableVibration(false);
          NotificationManager notificationManager =
              (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
          notificationManager.createNotificationChannel(notificationChannel);
        }

        List<Bundle> actionExtrasList = new ArrayList<>();
        RemoteInput[] mRemoteInputs = null;
        Bundle mActionExtras;
        e mRemoteInput;
        Bundle extras = new Bundle();
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          b = new Notification.Builder(mContext, channelId);
        } else {
          b = new Notification.Builder(mContext);
        }
        b.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, (RemoteViews) null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(null).setContentText(null).setContentInfo(null).setContentIntent(null).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & 128) != 0).setLargeIcon(largeIcon).setNumber(0).setProgress(0, 0, false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          b.setSound(notification.sound, notification.audioStreamType);
        }

        b.setSubText(null).setUsesChronometer(false).setPriority(0);

        // actions, invisibleActions and people are never filled in this method, so these loops and
        // the branches on them, including the throw, never run.
        for (c_2 action : actions) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.g, action.h, action.i);
            e[] remoteInputs = action.b;
            if (remoteInputs != null) {
              mRemoteInputs = new RemoteInput[remoteInputs.length];
              if (remoteInputs.length > 0) {
                mRemoteInput = remoteInputs[0];
                // Converting remote inputs is not supported: fails with a NullPointerException
                throw null;
              }
              for (RemoteInput input : mRemoteInputs) {
                actionBuilder.addRemoteInput(input);
              }
            }

            mActionExtras = action.a != null ? new Bundle(action.a) : new Bundle();
            mActionExtras.putBoolean("android.support.allowGeneratedReplies", action.d);
            if (Build.VERSION.SDK_INT >= 24) {
              actionBuilder.setAllowGeneratedReplies(action.d);
            }

            mActionExtras.putInt("android.support.action.semanticAction", action.f);
            if (Build.VERSION.SDK_INT >= 28) {
              actionBuilder.setSemanticAction(action.f);
            }

            mActionExtras.putBoolean("android.support.action.showsUserInterface", action.a());
            actionBuilder.addExtras(mActionExtras);
            b.addAction(actionBuilder.build());
          } else {
            actionExtrasList.add(d_2.a(b, action));
          }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          b.setShowWhen(false);
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty()) {
            extras.putStringArray("android.people", people.toArray(new String[people.size()]));
          }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
          b.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        }

        Bundle carExtender = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          b.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
          for (String person : people) {
            b.addPerson(person);
          }

          if (invisibleActions.size() > 0) {
            carExtender = new Bundle();
            Bundle invisibleExtras = carExtender.getBundle("android.car.EXTENSIONS");
            if (invisibleExtras == null) {
              invisibleExtras = new Bundle();
            }

            Bundle invisibleActionExtras = new Bundle();

            for (int i = 0; i < invisibleActions.size(); ++i) {
              invisibleActionExtras.putBundle(Integer.toString(i), d_2.a(invisibleActions.get(i)));
            }

            invisibleExtras.putBundle("invisible_actions", invisibleActionExtras);
            carExtender.putBundle("android.car.EXTENSIONS", invisibleExtras);
            extras.putBundle("android.car.EXTENSIONS", invisibleExtras);
          }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // carExtender stays null unless invisible actions exist, so setExtras receives null
          // here.
          b.setExtras(carExtender).setRemoteInputHistory((CharSequence[]) null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          b.setBadgeIconType(0).setShortcutId((String) null).setTimeoutAfter(0L).setGroupAlertBehavior(0);
          if (!TextUtils.isEmpty(channelId)) {
            // On O and up with a channel, per-notification sound, lights and vibration are cleared
            // and the channel's settings apply.
            b.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate((long[]) null);
          }
        }

        Notification n;
        // Below N the extras are set on the builder before build(); below KITKAT they are merged
        // into the built notification, keeping keys it already has.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                  n = b.build();
                  Bundle extras2 = a.a.a.a.c_2.a(n);
                  Bundle mExtras = new Bundle(extras);

                  for (String key : extras.keySet()) {
                    if (extras2.containsKey(key)) {
                      mExtras.remove(key);
                    }
                  }

                  extras2.putAll(mExtras);
                  SparseArray<Bundle> actionExtrasMap = d_2.a(actionExtrasList);
                  if (actionExtrasMap != null) {
                    a.a.a.a.c_2.a(n).putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
                  }
                } else {
                  SparseArray<Bundle> actionExtrasMap = d_2.a(actionExtrasList);
                  if (actionExtrasMap != null) {
                    extras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
                  }

                  b.setExtras(extras);
                  n = b.build();
                }
              } else {
                b.setExtras(extras);
                n = b.build();
              }
            } else {
              b.setExtras(extras);
              n = b.build();
            }
          } else {
            n = b.build();
          }
        } else {
          n = b.build();
        }

        // Posting with the same id replaces an earlier notification carrying that id.
        mNotificationManager.notify(notificationId, n);
        final long MAX_TIME_OUT = 60 * 1000;
        // Set to -1 before each reminder; only the silent-ringer music branch overwrites it.
        Q.q = -1;
        PowerManager powerManager = (PowerManager) WaterApp.appContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
          // ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired; the lock is released at once,
          // so the 60 s timeout is only a cap.
          PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, ":RemindReceiver");
          wakeLock.acquire(MAX_TIME_OUT);
          wakeLock.release();
        }
        AudioManager audioManager = (AudioManager) WaterApp.appContext.getSystemService(Context.AUDIO_SERVICE);
        boolean isMute = false;
        if (audioManager != null) {
          int ringerMode = audioManager.getRingerMode();
          // Only silent mode counts as mute; vibrate mode does not.
          if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            isMute = true;
          }
        }
        boolean enableVibration = false;
        // Modes 301, 302 and 410 vibrate; 301 and 410 also play a sound below.
        if (HealthSettings.getReminderMode() == 301 ||
            HealthSettings.getReminderMode() == 302 ||
            HealthSettings.getReminderMode() == 410) {
          enableVibration = true;
        }
        if (enableVibration == true) {
          Vibrator v = (Vibrator) WaterApp.appContext.getSystemService(Context.VIBRATOR_SERVICE);
          // Mode 410 skips vibration while the ringer is silent; 301 and 302 vibrate regardless.
          if (!isMute || HealthSettings.getReminderMode() != 410) {
            if (v != null && v.hasVibrator()) {
              // Wait 100 ms, vibrate 200 ms, pause 100 ms, vibrate 200 ms
              long[] pattern = {
                  100, 200, 100, 200
              };
              // -1 - don't repeat
              v.vibrate(pattern, -1);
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
          Uri mUri = Uri.parse(mediaUri);
          defaultUri = mUri;
          if (defaultUri == null) {
            try {
              defaultUri = RingtoneManager
                  .getActualDefaultRingtoneUri(WaterApp.appContext,
                      RingtoneManager.TYPE_NOTIFICATION);
            } catch (SecurityException e) {
              e.printStackTrace();
            }

            if (defaultUri == null) {
              defaultUri = Uri
                  .parse("android.resource://"
                      + WaterApp.appContext.getPackageName()
                      + "/raw/" + "water_flow");
            }
          }
          // A new player is created only while Q.p is null; both catch blocks set it back to null
          // so a failed attempt doesn't block later reminders.
          if (Q.p == null) {
            mediaPlayer = new android.media.MediaPlayer();
            try {
              // Only mode 301 under a silent ringer switches to the music stream; 410 under
              // silence and every other case use the notification stream.
              if (HealthSettings.getReminderMode() == 301 && isMute) {
                // Ringer is silent: play through the music stream instead
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                Q.q = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float currentStreamVolume;
                if (Q.q <= 0) {
                  // A zero music volume is first raised to 60% of its maximum: max 15 gives (int)
                  // 9.0 = 9.
                  currentStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                  currentStreamVolume = currentStreamVolume * 0.6f;
                  audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) currentStreamVolume, 0);
                } else {
                  // Player gain follows the stream's level: volume 6 of 15 gives 0.4.
                  currentStreamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                mediaPlayer.setVolume(currentStreamVolume, currentStreamVolume);
              } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                float currentStreamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                mediaPlayer.setVolume(currentStreamVolume, currentStreamVolume);
              }
              Q.p = mediaPlayer;

              Q.p.setDataSource(WaterApp.appContext,
                  defaultUri);
              Q.p.prepare();

              Q.p.setOnCompletionListener(new PlaybackCompletionListener());
              Q.p.start();
            } catch (SecurityException e) {
              // Without permission to read the chosen sound, the setting switches to the bundled
              // water_flow resource; this reminder stays silent.
              String uri = "android.resource://"
                  + WaterApp.appContext.getPackageName()
                  + "/raw/" + "water_flow";
              HealthSettings.setReminderSoundUri(uri);
              e.printStackTrace();
              Q.p = null;
            } catch (Exception e) {
              e.printStackTrace();
              Q.p = null;
            }
          }
        }
      }
      // Runs even when the notification was skipped; playback exceptions are caught above, so they
      // don't prevent it.
      cupReminder.scheduleAlarm();
    }
  }
}
