/*
 * Tests MainActivity: its three tabs, the placeholder snackbar, the back-press flow, adding a
 * drink from a notification or at start, and the banner retry. A back press can return to Home,
 * show the exit dialog, open the rate prompt or show the missed-reminder dialog. Each test calls
 * start itself, so it can first set preferences that MainActivity reads when created. back()
 * presses back, runs pending work, and returns only a dialog that was not already the latest one.
 * Rate-prompt state is read and written through the RatePrefs preferences that rate() returns.
 * Drink totals come from DrinkDataManager, compared against the stored cup volume.
 */
package com.valrato.water.reminder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lib.rate.RateDialogAct;
import com.valrato.water.reminder.app.notification.RemoteReceiver;

import app.AppTestBase;
import app.drink.data.DrinkDataManager;
import app.rate.RatePrefs;
import app.settings.HealthSettings;
import app.ui.listeners.BannerAdListener;
import app.ui.listeners.ExitBannerAdListener;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void finishSetupAndStart() {
        endSetup();
    }

    /**
     * Builds the activity through create, start and resume, then settles it.
     */
    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    ViewPager pager() {
        return activity.findViewById(R.id.view_pager);
    }

    SharedPreferences rate() {
        return RatePrefs.getPrefs(activity);
    }

    /** Presses back and returns the dialog it showed, or null. */
    Dialog back() {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // A dialog that was already the latest before the press, or one not showing, yields null,
        // so each call reports only what this press opened.
        return shown != before && shown != null && shown.isShowing() ? shown : null;
    }

    @Test
    public void startsOnHomeWithThreeTabs() {
        start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Home", "History", "Settings"};
        for (int i = 0; i < 3; i++) {
            // Each tab uses a custom view whose label sits under android.R.id.text1.
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(android.R.id.text1);
            assertEquals(titles[i], label.getText().toString());
            assertTrue(label.isShown());
        }
        assertEquals(0, pager().getCurrentItem());
        assertTrue(activity.findViewById(R.id.reminder_sound).isAttachedToWindow());
    }

    @Test
    public void theFabShowsASnackbarWithoutAction() {
        start();
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Replace with your own action", text.getText().toString());
        assertTrue(text.isShown());
        // The snackbar carries only the placeholder text. Its action view is GONE.
        assertEquals(View.GONE, activity.findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());
    }

    @Test
    public void backFromAnotherTabReturnsHomeAndCountsNothing() {
        start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        assertEquals(2, pager().getCurrentItem());
        // Back from a tab other than Home opens no dialog, switches to tab 0, and leaves
        // pref_rate_open at 0.
        assertNull(back());
        assertEquals(0, pager().getCurrentItem());
        assertEquals(0, rate().getInt("pref_rate_open", 0));
    }

    @Test
    public void thirdBackPressOfAFreshInstallOpensTheRateDialog() {
        start();
        // On a fresh install, the first two presses show the exit dialog. Cancelling it keeps the
        // activity open and starts nothing.
        for (int press = 1; press <= 2; press++) {
            AlertDialog exit = (AlertDialog) back();
            assertEquals(activity.getString(R.string.msg_exit_app), shadowOf(exit).getTitle().toString());
            exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(exit.isShowing());
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // The third press opens RateDialogAct instead of a dialog. It clears pref_rate_first and
        // resets pref_rate_open to 0.
        assertNull(back());
        assertEquals(RateDialogAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(rate().getBoolean("pref_rate_first", true));
        assertEquals(0, rate().getInt("pref_rate_open", -1));
    }

    @Test
    public void laterAndRegularPromptsAndNoneOnceRated() {
        start();
        // With the later flag set and a count of 4, back prompts and clears the flag. The same
        // count without the flag only shows the exit dialog.
        rate().edit().putBoolean("pref_rate_first", false).putBoolean("pref_rate_late", true).putInt("pref_rate_open", 4).commit();
        assertNull(back());
        assertEquals(RateDialogAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(rate().getBoolean("pref_rate_late", true));

        rate().edit().putInt("pref_rate_open", 4).commit();
        back().dismiss();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A count of 9 prompts even without the later flag.
        rate().edit().putInt("pref_rate_open", 9).commit();
        assertNull(back());
        assertEquals(RateDialogAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once pref_rate_star is set, nothing prompts and pref_rate_open stays at 9.
        rate().edit().putBoolean("pref_rate_star", true).putInt("pref_rate_open", 9).commit();
        back().dismiss();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(9, rate().getInt("pref_rate_open", 0));
    }

    @Test
    public void exitDialogOkFinishes() {
        start();
        AlertDialog exit = (AlertDialog) back();
        // Each button label carries exactly one colour span, with ARGB 0xFF3BA3FF on OK and
        // 0xFF354367 on cancel.
        assertEquals(0xFF3BA3FF, labelColor(exit.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertEquals(0xFF354367, labelColor(exit.getButton(DialogInterface.BUTTON_NEGATIVE)));
        // OK dismisses the dialog at once, but finishing waits a further 150 ms.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missedRemindersAskToLiftBatteryOptimisation() {
        start();
        // Marking the app rated keeps the rate prompt out of the way.
        rate().edit().putBoolean("pref_rate_star", true).commit();
        // With the forced-stopped flag set, back shows the missed-reminder dialog and clears the
        // flag at once. After it closes, the next back shows the ordinary exit dialog.
        HealthSettings.setForcedStopped(true);
        Dialog missed = back();
        assertSame(activity.missedReminderDialog, missed);
        assertFalse(HealthSettings.getPrefs().getBoolean("PREF_KEY_HAS_FORCED_STOPPED", true));
        missed.findViewById(R.id.close).performClick();
        assertFalse(missed.isShowing());
        back().dismiss();

        HealthSettings.setForcedStopped(true);
        missed = back();
        // Grant opens the battery-optimisation settings, dismisses the dialog, and finishes the
        // activity 150 ms later.
        missed.findViewById(R.id.grant).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(missed.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noMissedReminderDialogOnceBatteryOptimisationIsOff() {
        start();
        // When the app already ignores battery optimisation, the forced-stopped flag is not acted
        // on and back shows the plain exit AlertDialog.
        shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        HealthSettings.setForcedStopped(true);
        assertTrue(back() instanceof AlertDialog);
    }

    @Test
    public void drinkNowFromTheNotificationShowsHomeWithOneDrinkAdded() {
        start();
        // Leaving History selected and pausing the activity shows that the notification intent
        // itself brings Home back.
        pager().setCurrentItem(1);
        controller.pause();
        // The receiver starts the activity through the application context, so the test reads that
        // intent from the application and delivers it with newIntent.
        new RemoteReceiver().onReceive(activity, new Intent().putExtra("action_remote", 1101));
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).resume();
        assertEquals(0, pager().getCurrentItem());
        // The drink is added only after a delay, so the volume is checked after one second has
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(cup(), DrinkDataManager.getInstance().getTodayVolume(), 0);
    }

    @Test
    public void aStartWithTheUnlockDrinkFlagAddsTheDrinkOnceHomeIsUp() {
        // The flag is set before the activity is built. It is cleared during start, but the cup is
        // added only about a second later, once Home is up.
        HealthSettings.setUnlockDrink(true);
        start();
        assertFalse(HealthSettings.isUnlockDrink());
        assertEquals(0, DrinkDataManager.getInstance().getTodayVolume(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertFalse(HealthSettings.isUnlockDrink());
        assertEquals(cup(), DrinkDataManager.getInstance().getTodayVolume(), 0);
    }

    @Test
    public void aFailedBannerLoadIsRetriedOnceAndALoadedOneShows() {
        start();
        ViewGroup bottom = activity.findViewById(R.id.ln_ads_bottom);
        // The first banner sits hidden in the bottom container.
        AdView first = activity.bannerAd;
        assertSame(first, bottom.getChildAt(0));
        assertEquals(View.GONE, first.getVisibility());
        BannerAdListener banner = new BannerAdListener(activity);
        // The first failure puts a new AdView in the same slot, keeping a single child. The second
        // failure keeps that AdView, so a failed load is retried only once.
        banner.onAdFailedToLoad(3);
        assertNotSame(first, activity.bannerAd);
        assertSame(activity.bannerAd, bottom.getChildAt(0));
        assertEquals(1, bottom.getChildCount());
        AdView retried = activity.bannerAd;
        banner.onAdFailedToLoad(3);
        assertSame(retried, activity.bannerAd);
        banner.onAdLoaded();
        assertEquals(View.VISIBLE, retried.getVisibility());

        // The exit banner follows the same one-retry rule. When loaded it shows inside the exit
        // dialog's ad container.
        AdView exitAd = activity.exitAd;
        ExitBannerAdListener exit = new ExitBannerAdListener(activity);
        exit.onAdFailedToLoad(3);
        assertNotSame(exitAd, activity.exitAd);
        exitAd = activity.exitAd;
        exit.onAdFailedToLoad(3);
        assertSame(exitAd, activity.exitAd);
        exit.onAdLoaded();
        assertEquals(View.VISIBLE, exitAd.getVisibility());
        ViewGroup inDialog = back().findViewById(R.id.ll_ads_container_exit);
        assertSame(exitAd, inDialog.getChildAt(0));
        assertEquals(View.VISIBLE, inDialog.getVisibility());
    }

    /**
     * Reads the one foreground colour span on a dialog button's label.
     */
    static int labelColor(TextView button) {
        Spanned label = (Spanned) button.getText();
        ForegroundColorSpan[] spans = label.getSpans(0, label.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        return spans[0].getForegroundColor();
    }

    /**
     * Today's volume after one drink should equal the stored cup volume, which defaults to 200.
     */
    static float cup() {
        return HealthSettings.getPrefs().getFloat("PREF_USER_CUP_VOLUME", 200);
    }
}
