/*
 * Checks the app's secondary screens under Robolectric: the health screen shows its text, and each
 * listed screen's bottom banner holds one hidden child (the language screen excepted) and its back
 * button finishes the activity.
 */
package com.valrato.water.reminder.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppTestBase;

import com.valrato.water.reminder.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SideScreensTest extends AppTestBase {

    @Test
    public void theHealthPageShowsItsText() {
        HealthActivity activity = Robolectric.buildActivity(HealthActivity.class).setup().get();
        ViewGroup scroll = (ViewGroup) activity.findViewById(R.id.btn_back).getParent();
        // Reaches the text by position from the back button's parent, so a change to that layout's
        // child order breaks this lookup.
        TextView page = (TextView) ((ViewGroup) scroll.getChildAt(1)).getChildAt(0);
        assertEquals(activity.getString(R.string.health_text), page.getText().toString());
        assertTrue(page.isShown());
    }

    @Test
    public void eachSideScreenHasABackButtonAndAHiddenBottomBanner() {
        Class<?>[] screens = {SoundActivity.class, PrivacyActivity.class, FAQActivity.class, HealthActivity.class, LanguageActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ViewGroup banner = activity.findViewById(R.id.ln_ads_bottom);
            // The language screen skips the banner checks and is tested only for its back button.
            if (screen != LanguageActivity.class) {
                assertEquals(screen.getSimpleName(), 1, banner.getChildCount());
                assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
            }
            // Checked before the click so the later assertion shows that the click itself finishes
            // the activity.
            assertFalse(activity.isFinishing());
            activity.findViewById(R.id.btn_back).performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
