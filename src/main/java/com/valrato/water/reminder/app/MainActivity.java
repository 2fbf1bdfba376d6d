/*
 * Hosts the three-tab pager and manages two ad views beside it: a bottom banner placed in
 * bottomAdContainer, and a medium-rectangle exit ad that is loaded at startup and later moved into
 * the exit dialog. onCreate wires the tabs and starts both ad loads, and onResume, onPause and
 * onDestroy pass the lifecycle on to both ads and to the shared AdHelper.bannerAd. A back press
 * first returns to the first tab. After that it may open the rating screen, the missed-reminder
 * dialog or the exit dialog, and it finishes the task only once exitConfirmed has been set. The
 * static accessors let the listener classes reach the fields and loaders.
 */
package com.valrato.water.reminder.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.settings.AppFlags;

import app.history.SectionsPagerAdapter;
import app.settings.HealthSettings;
import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.listeners.BackPressListener;
import app.ui.listeners.BannerAdListener;
import app.ui.listeners.BuildFlags;
import app.ui.listeners.CancelDialogListener;
import app.ui.listeners.ConfirmDialogListener;
import app.ui.listeners.ConfirmDismissListener;
import app.ui.listeners.UnlockDrinkRunnable;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.ExitBannerAdListener;
import app.ui.listeners.SnackbarDemoListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lib.rate.RateDialogAct;
import app.rate.RatePrefs;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before either ad loader runs; both loaders read it to build their
     * AdView.
     */
    public Context activityContext;
    public AlertDialog exitDialog;
    public boolean exitConfirmed = false;
    public AdView exitAd;
    public int bannerRetries = 0;
    public ViewPager tabPager;
    public AdView bannerAd;
    public LinearLayout bottomAdContainer;
    /**
     * Holds the most recent missed-reminder dialog built in onBackPressed.
     */
    public Dialog missedReminderDialog;
    public int exitAdRetries = 0;

    @Override
    public void attachBaseContext(Context base) {
        // WaterApp sets localeStore in its own attachBaseContext, which runs before any activity
        // is attached, so this wrap always finds it set.
        super.attachBaseContext(WaterApp.localeStore.wrapContext(base));
    }

    public final void scheduleDelayedRefresh() {
        // The Handler binds to the calling thread's looper, and the runnable receives this
        // activity after a 150 ms delay.
        new Handler().postDelayed(new BackPressListener(this), 150);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.collapseStatusBar();

        setContentView(R.layout.activity_main);
        // Must come before the loadBottomBanner call below, which dereferences activityContext and
        // would throw if it were still null.
        activityContext = this;

        // Setup ViewPager và Tabs
        final SectionsPagerAdapter sectionsPagerAdapter =
                new SectionsPagerAdapter(this, getSupportFragmentManager());
        tabPager = findViewById(R.id.view_pager);
        // A limit of 2 on each side keeps all three pages alive, so switching tabs does not
        // rebuild them.
        tabPager.setOffscreenPageLimit(2);
        tabPager.setAdapter(sectionsPagerAdapter);

        final TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(tabPager);

        // Setup Tab icons
        tabs.getTabAt(0).setCustomView(R.layout.tab_item_main);
        // Assumes the adapter reports at least three pages; getTabAt returns null for a missing
        // index, and this line would then throw.
        tabs.getTabAt(1).setCustomView(R.layout.tab_item_history);
        tabs.getTabAt(2).setCustomView(R.layout.tab_item_setting);

        // Setup ads
        bottomAdContainer = findViewById(R.id.ln_ads_bottom);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new SnackbarDemoListener(this));

        // Load các ads
        loadBottomBanner(getString(R.string.banner_bottom_all_screen_0));
        // The exit ad starts loading here, while onBackPressed only attaches whatever exitAd holds
        // at that moment.
        loadExitAd(getString(R.string.banner_exit_0));
    }

    /**
     * Replaces bannerAd with a new BANNER-size view, starts its request and puts it in
     * bottomAdContainer. The static overload lets listeners call it with another ad unit id. It
     * returns with nothing changed when ads are off or the width is outside 320..1200 dp, so 360
     * dp loads while 1280 dp does not.
     */
    public final void loadBottomBanner(String adId) {
        // Chỉ load nếu QC được bật
        if (!BuildFlags.adsEnabled) {
            return;
        }

        // Chỉ load nếu độ phân giải màn hình nằm trong khoảng cho phép <= 1200 and >= 320
        int screenWidth = AdHelper.getScreenWidthDp(this);
        if (!(screenWidth >= 320 && screenWidth <= 1200)) {
            return;
        }

        // Remove ad khỏi banner container trước khi tạo mới, and destroy it
        if (bannerAd != null) {
            if (bannerAd.getParent() != null) {
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            }
            bannerAd.destroy();
        }

        // Tạo adView mới
        AdView adView = new AdView(activityContext.getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);
        adView.setAdListener(new BannerAdListener(this));

        // The view starts GONE; this method makes the container visible but never the ad view
        // itself.
        adView.setVisibility(View.GONE);

        adView.loadAd(AdHelper.createAdRequest());

        // Assigned before the attach step, whose checks read bannerAd rather than adView.
        bannerAd = adView;

        // Add adView vào container
        try {
            // If bottomAdContainer is null, neither branch runs, and the new ad keeps loading
            // while detached.
            if (bottomAdContainer != null && BuildFlags.adsEnabled && bannerAd != null) {
                if (bannerAd.getParent() != null) {
                    if (bannerAd.getParent() == bottomAdContainer) {
                        return;
                    } else {
                        ((ViewGroup) bannerAd.getParent()).removeAllViews();
                    }
                }
                // Show container
                bottomAdContainer.setVisibility(View.VISIBLE);
                // Clearing first ensures the container holds only the current banner.
                bottomAdContainer.removeAllViews();
                bottomAdContainer.addView(bannerAd);
            } else if (bottomAdContainer != null) {
                bottomAdContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Failures while attaching are printed and swallowed, so bannerAd can stay loaded but
            // unattached.
            e.printStackTrace();
        }
    }

    /**
     * Builds a hidden MEDIUM_RECTANGLE ad and starts its request before destroying the previous
     * exitAd. With a null activityContext, the old ad is still destroyed and exitAd becomes null.
     */
    public final void loadExitAd(String adId) {
        if (!BuildFlags.adsEnabled) {
            return;
        }
        final Context context = activityContext;
        final ExitBannerAdListener listener = new ExitBannerAdListener(this);
        AdView adView;
        if (context == null) {
            adView = null;
        } else {
            adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adId);
            adView.setAdListener(listener);
            adView.setVisibility(View.GONE);
            adView.loadAd(AdHelper.createAdRequest());
        }
        // A failed exit ad that is replaced on retry is destroyed first.
        if (exitAd != null) {
            exitAd.destroy();
        }
        exitAd = adView;
    }


    /**
     * Checks run in this order: leave a non-first tab, finish if exit was confirmed, maybe show
     * the rating screen, and otherwise show the missed-reminder dialog or the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // Nếu không ở trang home thì về home
        if (tabPager != null && tabPager.getCurrentItem() != 0) {
            // Returning here consumes the press, so no dialog appears while on another tab.
            tabPager.setCurrentItem(0);
            return;
        }

        // Set through setExitConfirmed; a press after confirmation finishes the whole task
        // and clears the flag.
        if (exitConfirmed) {
            exitConfirmed = false;
            finishAffinity();
        } else {
            // Once the rated flag is true, the whole counting block is skipped.
            boolean isRated = RatePrefs.getPrefs(this).getBoolean("pref_rate_star", false);
            boolean showRatePopup = false;

            //Check if already rated
            if (!isRated) {
                int rateOpen = RatePrefs.getPrefs(this).getInt("pref_rate_open", 0);
                boolean rateLate = RatePrefs.getPrefs(this).getBoolean("pref_rate_late", false);

                // The decisions below use rateOpen as read before this increment. From a count of
                // 0, the third qualifying press reads 2 and can trigger the first popup.
                if (rateOpen < 20) {
                    RatePrefs.setOpenCount(this, rateOpen + 1);
                }

                // Rules in order: the first popup comes at a count of 2 while pref_rate_first is
                // still true. If pref_rate_late is set, a count of 4 shows the popup and clears
                // the flag. Otherwise a count of 9 shows it, which is the tenth press after a
                // reset.
                if (RatePrefs.getPrefs(this).getBoolean("pref_rate_first", true) && rateOpen == 2) {
                    showRatePopup = true;
                    //because it's first time show, not later
                    RatePrefs.getPrefs(this).edit().putBoolean("pref_rate_first", false).commit();
                } else if (rateLate && rateOpen == 4) {
                    RatePrefs.setLateFlag(this, false);
                    showRatePopup = true;
                } else if (rateOpen == 9) {
                    showRatePopup = true;
                }

                if (showRatePopup) {
                    // Resetting after every popup restarts the cycle from 0.
                    RatePrefs.setOpenCount(this, 0);
                    Intent rateDialogActIntent = new Intent(this, RateDialogAct.class);
                    // On this press the rating screen replaces the exit dialog.
                    startActivity(rateDialogActIntent);
                }
            }

            //no rate popup found
            if (!showRatePopup) {
                final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

                final boolean hasForceStoppedAlert = HealthSettings.getPrefs().getBoolean("PREF_KEY_HAS_FORCED_STOPPED", false);

                // The missed-reminder dialog needs all of these: the forced-stopped flag, API 23
                // or later, a PowerManager, and the app not being exempt from battery
                // optimization. Clearing the flag first shows the dialog at most once each time
                // the flag is set.
                if (hasForceStoppedAlert && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                    // Show missed reminder dialog for Android 6.0 or later
                    HealthSettings.setForcedStopped(false);
                    missedReminderDialog = AppUtils.createTransparentDialog(this);
                    missedReminderDialog.setContentView(R.layout.dialog_missed_reminder);
                    // Both buttons get listeners bound to this activity.
                    missedReminderDialog.findViewById(R.id.close).setOnClickListener(new DismissClickListener(this));
                    missedReminderDialog.findViewById(R.id.grant).setOnClickListener(new ConfirmDismissListener(this));

                    missedReminderDialog.show();
                } else {
                    //show exit app dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.msg_exit_app);
                    // Each press inflates a fresh layout, so the exit ad may still sit in an
                    // earlier dialog's container.
                    final View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);

                    // Setup exit ads
                    LinearLayout exitAdsContainer = dialogLayout.findViewById(R.id.ll_ads_container_exit);

                    // When exitAd is null, because ads are off or there was no context, the dialog
                    // shows without an ad.
                    if (exitAd != null) {
                        try {
                            // Detaches the ad from its previous container, since a view can have
                            // only one parent.
                            if (exitAd.getParent() != null) {
                                ((ViewGroup) exitAd.getParent()).removeAllViews();
                            }
                            exitAdsContainer.setVisibility(View.VISIBLE);
                            exitAdsContainer.removeAllViews();
                            exitAdsContainer.addView(exitAd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    builder.setView(dialogLayout);
                    // Html.fromHtml colors the button labels; font colors are #RRGGBB only (an
                    // alpha byte makes the color unreadable and the label uncolored).
                    final Spanned ok = Html.fromHtml("<font color='#3ba3ff'>" + getString(R.string.ok) + "</font>");
                    final Spanned cancel = Html.fromHtml("<font color='#354367'>" + getString(R.string.cancel) + "</font>");
                    builder.setPositiveButton(ok, new ConfirmDialogListener(this)).setNegativeButton(cancel, new CancelDialogListener(this));
                    // Stored so getExitDialog can reach the dialog that is showing.
                    exitDialog = builder.create();

                    exitDialog.show();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent changes nothing; any other intent collapses the status bar and returns to
        // the first tab.
        if (intent != null) {
            AppUtils.collapseStatusBar();

            if (tabPager != null) {
                tabPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read straight from the water_preference file. When it is set, recreate
        // builds a new instance whose attachBaseContext wraps with the locale again, and the
        // return skips resuming ads.
        final boolean isLanguageChanged = WaterApp.appContext.getSharedPreferences("water_preference", Context.MODE_PRIVATE)
                .getBoolean("water_initialize_language", false);
        if (isLanguageChanged) {
            AppFlags.setLanguageChanged(false);
            recreate();
            return;
        }
        // Resume ads
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
        if (this.exitAd != null) {
            this.exitAd.resume();
        }
        // The shared AdHelper.bannerAd follows this activity's resume, pause and destroy, just
        // like the two local ads.
        if (AdHelper.bannerAd != null) {
            AdHelper.bannerAd.resume();
        }

        if (HealthSettings.isUnlockDrink()) {
            // The flag is cleared before posting, so each time it is set the runnable runs once.
            HealthSettings.setUnlockDrink(false);
            // Posting on tabPager with a delay lets the resumed layout settle first;
            // tabPager is assumed non-null once onCreate has run.
            tabPager.postDelayed(new UnlockDrinkRunnable(this), 1000);
        }

    }

    @Override
    public void onDestroy() {
        // The ads are destroyed before super.onDestroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (exitAd != null) {
            exitAd.destroy();
        }
        if (AdHelper.bannerAd != null) {
            AdHelper.bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause ads
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
        if (this.exitAd != null) {
            this.exitAd.pause();
        }
        if (AdHelper.bannerAd != null) {
            AdHelper.bannerAd.pause();
        }
    }


    // Static accessors
    public static AdView getBannerAd(MainActivity activity) {
        return activity.bannerAd;
    }

    public static void loadBottomBanner(MainActivity activity, String adId) {
        activity.loadBottomBanner(adId);
    }

    /**
     * Returns the value passed in, not the previous flag.
     */
    public static boolean setExitConfirmed(MainActivity activity, boolean exitConfirmed) {
        activity.exitConfirmed = exitConfirmed;
        return exitConfirmed;
    }

    public static void scheduleDelayedRefresh(MainActivity activity) {
        activity.scheduleDelayedRefresh();
    }

    public static void loadExitAd(MainActivity activity, String adId) {
        activity.loadExitAd(adId);
    }

    public static AlertDialog getExitDialog(MainActivity activity) {
        return activity.exitDialog;
    }

    public static AdView getExitAd(MainActivity activity) {
        return activity.exitAd;
    }
}
