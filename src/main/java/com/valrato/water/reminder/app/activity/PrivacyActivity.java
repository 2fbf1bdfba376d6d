/*
 * Loads the URL held in storeUrl into a WebView with JavaScript on and caching off, and wires back
 * and retry buttons plus a bottom banner ad. In onCreate the same errorPage view goes to both the
 * WebView client and the retry listener, and the retry listener also receives the WebView. The
 * banner created at the end of onCreate then gets pause, resume and destroy calls from the
 * lifecycle callbacks, each behind a null check.
 */
package com.valrato.water.reminder.app.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import com.google.android.gms.ads.AdView;
import app.ui.callbacks.PrivacyBackListener;
import app.ui.callbacks.PrivacyWebViewClient;
import app.ui.callbacks.PrivacyRetryListener;
import app.ui.AdHelper;

/**
 * Activity that shows {@link #storeUrl} in a WebView.
 */
public class PrivacyActivity extends AppCompatActivity {
    
    public AdView bannerAd;
    /**
     * Read once in onCreate for the initial load, and also returned by getStoreUrl.
     */
    public String storeUrl = "https://play.google.com/store/apps/details?id=com.example.hydrationtracker.premium";
    
    /** Returns the URL this screen loads. */
    public static String getStoreUrl(PrivacyActivity activity) {
        // A null activity throws NullPointerException here.
        return activity.storeUrl;
    }
    
    /**
     * Runs before onCreate, so the layout is inflated with the wrapped context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Wrap the base context through the app-wide helper
        super.attachBaseContext(WaterApp.localeStore.wrapContext(newBase));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        
        // Back button
        findViewById(R.id.btn_back).setOnClickListener(new PrivacyBackListener(this));
        
        View errorPage = findViewById(R.id.ma);
        final WebView webView = findViewById(R.id.tl);

        // The software layer is set only on API 19 and above; older devices keep the default layer
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	    }
        
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Each load goes to the network instead of reusing a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is set before loadUrl so it also handles the first load.
        webView.setWebViewClient(new PrivacyWebViewClient(this, errorPage));
        
        // Load URL
        webView.loadUrl(storeUrl);
        
        // Retry button
        findViewById(R.id.m_).setOnClickListener(new PrivacyRetryListener(this, errorPage, webView));
        
        // Ad view for this screen
        bannerAd = AdHelper.createBottomBanner(this);
    }
    
    @Override
    public void onDestroy() {
        // bannerAd stays null until the last step of onCreate assigns it, so each lifecycle method
        // checks for null first.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The banner is released before the superclass teardown runs.
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        // Superclass pause runs first, then the banner is notified.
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
