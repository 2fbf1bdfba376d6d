/*
 * Shows the FAQ layout, attaches click listeners to the btn_back view and the i3 view, and creates
 * a bottom banner ad whose pause, resume and destroy calls follow the activity lifecycle.
 */
package com.valrato.water.reminder.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import com.google.android.gms.ads.AdView;

import app.ui.callbacks.FaqBackClickListener;
import app.ui.callbacks.FaqCloseClickListener;
import app.ui.AdHelper;

public class FAQActivity extends AppCompatActivity {

    // ad view, driven by the activity's lifecycle callbacks below
    public AdView bannerAd;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before any resource lookup, so strings and layouts loaded
        // later all resolve through the wrapped context.
        super.attachBaseContext(WaterApp.localeStore.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        findViewById(R.id.btn_back).setOnClickListener(new FaqBackClickListener(this));
        findViewById(R.id.i3).setOnClickListener(new FaqCloseClickListener(this));
        // The banner can be null, which is why every lifecycle method below checks it first.
        bannerAd = AdHelper.createBottomBanner(this);
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            // The banner is destroyed before super.onDestroy(), while the activity is still fully
            // alive.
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
