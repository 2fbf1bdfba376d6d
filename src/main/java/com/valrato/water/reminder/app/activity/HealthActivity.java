/*
 * Shows the health layout, attaches a click listener to btn_back, and creates a bottom banner ad
 * whose pause, resume and destroy calls follow the activity lifecycle.
 */
package com.valrato.water.reminder.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import com.google.android.gms.ads.AdView;

import app.ui.callbacks.HealthBackClick;
import app.ui.AdHelper;

public class HealthActivity extends AppCompatActivity {

    // ad view, driven by the activity's lifecycle callbacks below
    public AdView bannerAd;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before any resource lookup, so later strings and layouts resolve
        // through it.
        super.attachBaseContext(WaterApp.localeStore.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        findViewById(R.id.btn_back).setOnClickListener(new HealthBackClick(this));
        // The banner can be null, which is why the lifecycle methods below check it before use.
        bannerAd = AdHelper.createBottomBanner(this);
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            // The banner is destroyed before super.onDestroy(), while the activity is still alive.
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
