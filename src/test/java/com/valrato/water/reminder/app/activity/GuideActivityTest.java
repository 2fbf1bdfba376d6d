/*
 * Drives the screen that follows the setup wizard, using the intent a completed wizard run
 * produces so that the goal shown matches known inputs. Each test opens the guide afresh and
 * advances the main looper by fixed amounts so that timed steps and animations run. Shown texts
 * are read from the whole window's view tree. Leaving the guide always means that it is finishing
 * and has started MainActivity.
 */
package com.valrato.water.reminder.app.activity;

import static com.valrato.water.reminder.app.activity.SetupActivityTest.idle;
import static com.valrato.water.reminder.app.activity.SetupActivityTest.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.AppTestBase;

import com.valrato.water.reminder.app.LaunchApp;
import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;

/**
 * The result walkthrough that follows the wizard (female, 150 lbs, 07:30 to 23:30).
 */
public class GuideActivityTest extends AppTestBase {
    /**
     * Set before every test by running the whole wizard, so each test's guide is built from the
     * same started intent.
     */
    Intent guideIntent;

    @Before
    public void finishSetup() {
        guideIntent = SetupActivityTest.walkWizard();
    }

    GuideActivity openGuide() {
        // The short idle after setup lets posted UI work run before the assertions read the step.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        idle(100);
        return guide;
    }

    static List<String> visibleTexts(GuideActivity guide) {
        List<String> texts = new ArrayList<>();
        // Texts are gathered from the decor view down, so an expected text counts wherever it sits
        // in the window.
        LaunchApp.collectTexts(guide.getWindow().getDecorView(), texts);
        return texts;
    }

    static void assertShown(GuideActivity guide, String... expected) {
        List<String> texts = visibleTexts(guide);
        for (String text : expected) {
            // The failure message carries every collected text, which shows what the screen held
            // instead.
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    static void back(GuideActivity guide) {
        // A full down-then-up pair is sent, as a real key press produces.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static void assertLeftForMain(GuideActivity guide) {
        assertTrue(guide.isFinishing());
        // The next intent the guide started must name MainActivity as its component class.
        assertEquals(MainActivity.class.getName(), startedBy(guide).getComponent().getClassName());
    }

    @Test
    public void guideShowsTheGoalStepsThroughAndOpensMainByItsButton() {
        GuideActivity guide = openGuide();
        // after the calculating animation: the goal card, 2110 ml in fl oz
        assertEquals(1, guide.step);
        assertShown(guide, "72", "fl oz", "Step 1");
        ImageView gender = guide.findViewById(R.id.im);
        assertEquals(R.drawable.ic_female_selected, shadowOf(gender.getDrawable()).getCreatedFromResId());

        // the card advances: 11 reminders from 07:30 to 23:30, 192 ml (6.6 fl oz) each
        guide.findViewById(R.id.il).performClick();
        // One second of looper time covers the card's advance before the step counter is read.
        idle(1000);
        assertEquals(2, guide.step);
        assertShown(guide, "6.6fl oz", "×11", "11 times a day\n6.6fl oz each time", "Step 2");

        // the next step comes on its own, the one after by Next
        idle(2500);
        assertEquals(3, guide.step);
        // The second 2500 ms lets step 3 finish before Next is tapped to reach step 4.
        idle(2500);
        guide.findViewById(R.id.ij).performClick();
        assertEquals(4, guide.step);
        // After three seconds the last step's fade must be complete, with alpha exactly 1 and no
        // tolerance.
        idle(3000);
        assertEquals(View.GONE, guide.findViewById(R.id.ij).getVisibility());
        View open = guide.findViewById(R.id.kj);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(1f, open.getAlpha(), 0f);

        open.performClick();
        assertLeftForMain(guide);
    }

    @Test
    public void skipAndADoubleBackOpenMain() {
        GuideActivity guide = openGuide();
        guide.findViewById(R.id.qd).performClick();
        assertLeftForMain(guide);

        // a second back within 3 s leaves, one later only warns again
        guide = openGuide();
        back(guide);
        assertFalse(guide.isFinishing());
        // Idling exactly 3000 ms puts the second press outside the window, so it only warns again
        // and the third, immediate press leaves.
        idle(3000);
        back(guide);
        assertFalse(guide.isFinishing());
        back(guide);
        assertLeftForMain(guide);
    }
}
