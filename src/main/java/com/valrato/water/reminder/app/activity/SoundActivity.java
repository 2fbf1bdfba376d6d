/*
 * Shows the sound settings as pages of a MyViewPager whose swiping is turned off, so the page
 * changes only when the SwitchViewSound listener calls selectPage. Before attaching, the base
 * context is wrapped through WaterApp.localeStore. The bottom banner ad is created in onCreate,
 * and the pause, resume and destroy hooks forward to it when it is not null.
 */
package com.valrato.water.reminder.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.activity.sound.MyViewPager;
import com.valrato.water.reminder.app.toggleswitch.SwitchViewSound;
import app.ui.callbacks.SoundBackClick;
import app.sound.SoundPagerAdapter;
import app.ui.AdHelper;

public class SoundActivity extends AppCompatActivity implements SwitchViewSound.OnSwitchListener {

    public MyViewPager viewPager;

    public AdView bannerAd;

    /**
     * Called by the sound switch view with the page index, which is passed straight to the pager.
     */
    @Override
    public void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping happens before super.attachBaseContext, so the activity resolves its resources
        // through the wrapped context.
        newBase = WaterApp.localeStore.wrapContext(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sound);

        findViewById(R.id.btn_back).setOnClickListener(new SoundBackClick(this));

        // The adapter gets this activity's support fragment manager, so its pages live in this
        // activity's fragment manager.
        SoundPagerAdapter soundPagerAdapter = new SoundPagerAdapter(SoundActivity.this, getSupportFragmentManager());

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(soundPagerAdapter);

        // With scrolling off, MyViewPager ignores all touches, so users cannot swipe between
        // pages.
        viewPager.setEnableScroll(false);

        bannerAd = AdHelper.createBottomBanner(this);
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            // The banner is destroyed before super.onDestroy runs.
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
