/*
 * Ad callbacks that show or hide the exit ad view and reload it after a failure. The retry counter
 * is stored on the activity, so it outlives this listener and is shared by any listener built with
 * the same activity.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;

import com.google.android.gms.ads.AdListener;

/**
 * Mirrors BannerAdListener for the exit ad, with exitAdRetries as its one-retry counter.
 */
public class ExitBannerAdListener extends AdListener {
    public final MainActivity activity;

    public ExitBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The exit ad view can be null, so each access checks it first.
        if (MainActivity.getExitAd(activity) != null) {
            MainActivity.getExitAd(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (MainActivity.getExitAd(activity) != null) {
            MainActivity.getExitAd(activity).setVisibility(View.GONE);
        }

        // Detach the failed ad view and retry once, then reset the counter
        if (activity.exitAdRetries < 1) {
            // Any old view still attached to a parent is removed from it before the reload.
            if (MainActivity.getExitAd(activity) != null && MainActivity.getExitAd(activity).getParent() != null) {
                ((ViewGroup) MainActivity.getExitAd(activity).getParent()).removeView(MainActivity.getExitAd(activity));
            }
            // Trace: with the counter at 0, the first failure sets it to 1 and reloads. If that
            // load also fails, the else branch resets it to 0 without reloading, so a later
            // failure retries again.
            activity.exitAdRetries++;
            MainActivity.loadExitAd(activity, activity.getString(R.string.banner_exit));
        } else {
            activity.exitAdRetries = 0;
        }
    }

    @Override
    public void onAdLoaded() {
        // A successful load clears the counter, so the next failure gets a fresh retry.
        activity.exitAdRetries = 0;
        if (MainActivity.getExitAd(activity) != null) {
            MainActivity.getExitAd(activity).setVisibility(View.VISIBLE);
        }
    }
}
