/*
 * Checks that the FAQ screen's button sends the user to the system list of apps exempt from
 * battery optimization, and that the screen closes. The activity runs Robolectric's full setup
 * cycle, and its shadow gives back the intent it started.
 */
package com.valrato.water.reminder.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import app.AppTestBase;

import com.valrato.water.reminder.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FAQActivityTest extends AppTestBase {

    @Test
    public void theButtonOpensBatterySettingsAndCloses() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        activity.findViewById(R.id.i3).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
