/*
 * Routes app launch: when AppFlags.needsSetup() holds, it writes default health values and opens
 * SetupActivity; otherwise it opens MainActivity.
 */
package com.valrato.water.reminder.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.settings.AppFlags;

import com.valrato.water.reminder.app.activity.SetupActivity;
import app.settings.HealthSettings;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent;

        // Defaults are written only on the setup path, so values saved by an existing user are
        // never overwritten here.
        if (AppFlags.needsSetup()) {
            // Default health values before setup
            HealthSettings.setGender(200);
            HealthSettings.setWeight(70.0F);
            HealthSettings.setWakeUpTime(21600000L);
            HealthSettings.setSleepTime(79200000L);

            intent = new Intent(this, SetupActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // The splash finishes itself, so back on the next screen leaves the app.
        startActivity(intent);
        finish();
    }
}
