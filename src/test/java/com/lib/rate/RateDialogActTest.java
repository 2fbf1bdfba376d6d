/*
 * Drives RateDialogAct and reads its results from the RatePrefs preferences. Clicking a star
 * stores pref_rate_star and fills the stars up to the one clicked. For fewer than five stars it
 * shows a thanks toast and finishes the activity 800 ms later. Five stars instead opens the store
 * listing and finishes at once. The later and close buttons each store their own flag and finish
 * without marking the app rated.
 */
package com.lib.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import app.AppTestBase;
import app.rate.RatePrefs;

import com.valrato.water.reminder.app.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RateDialogActTest extends AppTestBase {
    RateDialogAct activity;
    SharedPreferences prefs;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RateDialogAct.class).setup().get();
        prefs = RatePrefs.getPrefs(activity);
    }

    /**
     * Returns the resource id the star's drawable was created from, so tests can tell which star
     * image each ImageView shows.
     */
    int drawn(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStarChoiceIsStoredAndClosesAfterTheThanks() {
        activity.findViewById(R.id.star_3).performClick();
        assertTrue(prefs.getBoolean("pref_rate_star", false));
        assertEquals(activity.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());
        // Stars up to the chosen one get the selected drawable numbered by their position, and
        // later stars keep the plain drawable.
        assertEquals(R.drawable.ic_star_sel_1, drawn(R.id.star_1));
        assertEquals(R.drawable.ic_star_sel_3, drawn(R.id.star_3));
        assertEquals(R.drawable.ic_star_4, drawn(R.id.star_4));
        // Not finished after 799 ms but finished after one more millisecond, so the close runs
        // exactly 800 ms after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        activity.findViewById(R.id.star_5).performClick();
        assertTrue(prefs.getBoolean("pref_rate_star", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the market details URI carrying the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterAndCloseStoreTheirFlags() {
        activity.findViewById(R.id.btn_late).performClick();
        assertTrue(prefs.getBoolean("pref_rate_late", false));
        // Choosing later does not count as having rated.
        assertFalse(prefs.getBoolean("pref_rate_star", false));
        assertTrue(activity.isFinishing());

        // A second activity is needed because the first is already finishing. Both share the same
        // preferences.
        RateDialogAct second = Robolectric.buildActivity(RateDialogAct.class).setup().get();
        second.findViewById(R.id.btn_close).performClick();
        assertTrue(prefs.getBoolean("pref_rate_close", false));
        assertTrue(second.isFinishing());
    }
}
