/*
 * Handles taps on the reminder notification, which send this receiver an "action_remote" code.
 * Every tap first clears the forced-stop flag if the expected next reminder time is still ahead.
 * Code 1101 then marks the drink as unlocked and opens MainActivity, 1103 only opens MainActivity,
 * and 1102 or any other value does nothing more.
 */
package com.valrato.water.reminder.app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.WaterApp;

import app.notification.NotificationIds;
import app.settings.HealthSettings;

public class RemoteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, which matches no handled code, so only the shared steps
        // before the branches run.
        int actionRemote = intent.getIntExtra("action_remote", 0);
        Log.d(RemoteReceiver.class.getSimpleName(), "Robin: action_remote = " + actionRemote);

        long alarmTime = HealthSettings.getExpectedNextDrinkRemindTime();
        if (System.currentTimeMillis() < alarmTime) {
            HealthSettings.setForcedStopped(false);
        }
        NotificationIds.initialize();
        Intent mainIntent;
        // Click on the drink icon
        if (actionRemote == 1101) {
            HealthSettings.setUnlockDrink(true);
            try {
                mainIntent = new Intent(WaterApp.appContext,
                        MainActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                mainIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                WaterApp.appContext
                        .startActivity(mainIntent);
                return;
            } catch (NullPointerException e) {
                // A NullPointerException here is printed and dropped, so the tap ends without
                // opening anything.
                e.printStackTrace();
                return;
            }
        }
        try {
            if (actionRemote == 1102) {
                return;
            }
            if (actionRemote != 1103) {
                return;
            }
            mainIntent = new Intent(WaterApp.appContext, MainActivity.class);
            mainIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            WaterApp.appContext.startActivity(mainIntent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
