/*
 * Checks that picking a language recreates MainActivity in that language, and that picking the
 * default follows the system locale again. MainActivity runs through an ActivityController, so a
 * test can stop it, open the language screen from the intent it started, tap a row and restart it
 * as a returning user would. Results are read from locale-dependent labels, the month-and-year
 * header and the short Sunday name, and compared with java.text's names for the locale. The JVM
 * default locale is saved per test instance and put back after each test.
 */
package com.valrato.water.reminder.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.sound.SoundActivityTest;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LanguageActivityTest extends AppTestBase {
    /**
     * Captured when JUnit creates the test instance, before any test body runs, so it holds the
     * locale in force before a language is picked.
     */
    final Locale systemLocale = Locale.getDefault();
    ActivityController<MainActivity> main;

    @Before
    public void startMain() {
        endSetup();
    }

    void start() {
        // setup() runs create, start, resume and visible; the controller is kept so choose can
        // later pause, stop and restart this same activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(systemLocale);
    }

    /** Opens the language screen from the Settings tab and taps the row labelled label. */
    LanguageActivity choose(String label) {
        main.get().findViewById(R.id.language).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Main is paused and stopped as it would be behind the language screen, so the later
        // restart goes through the return path.
        main.pause().stop();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = language.findViewById(R.id.recycler_language);
        // Only laid-out rows are children of the RecyclerView, so a label scrolled out of view is
        // not found and ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.text_sound)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Tapping a row must close the language screen at once.
                assertTrue(language.isFinishing());
                MainActivity before = main.get();
                main.restart().start().resume();
                settle();
                // The controller now holding a different instance shows that Main was recreated on
                // return rather than resumed.
                assertNotSame(before, main.get());
                return language;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The label of the checked row. */
    static String checked(LanguageActivity language) {
        return SoundActivityTest.checked((RecyclerView) language.findViewById(R.id.recycler_language));
    }

    String historyHeader() {
        return ((TextView) main.get().findViewById(R.id.jz)).getText().toString();
    }

    String sundayLabel() {
        return ((TextView) main.get().findViewById(R.id.tv_sun)).getText().toString();
    }

    static String header(Locale locale) {
        Calendar now = Calendar.getInstance();
        // getMonths() is indexed by Calendar.MONTH, with 0 for January, and is followed by a space
        // and the current year.
        return DateFormatSymbols.getInstance(locale).getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR);
    }

    @Test
    public void aChosenLanguageBringsTheAppBackInIt() {
        start();
        assertEquals(header(Locale.ENGLISH), historyHeader());
        String englishSunday = sundayLabel();
        choose("Deutsch");
        assertEquals(header(Locale.GERMAN), historyHeader());
        // getShortWeekdays() is indexed directly by the Calendar.SUNDAY constant.
        assertEquals(DateFormatSymbols.getInstance(Locale.GERMAN).getShortWeekdays()[Calendar.SUNDAY], sundayLabel());
        assertNotEquals(englishSunday, sundayLabel());
        assertEquals("Deutsch", ((TextView) main.get().findViewById(R.id.text_language)).getText().toString());

        main.get().findViewById(R.id.language).performClick();
        // The language screen is opened again to check that the chosen row is the checked one.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Deutsch", checked(again));
    }

    @Test
    public void defaultFollowsTheSystemLanguageAgain() {
        // The German choice is written straight into the locale store's preferences before Main
        // starts, so the app comes up in German without using the screen; commit() writes
        // synchronously, so start() sees it.
        WaterApp.localeStore.prefs.edit().putBoolean("language_key_default", false).putString("language_key", "de").commit();
        start();
        String germanSunday = DateFormatSymbols.getInstance(Locale.GERMAN).getShortWeekdays()[Calendar.SUNDAY];
        assertEquals(germanSunday, sundayLabel());
        choose(main.get().getString(R.string.str_default));
        assertTrue(WaterApp.localeStore.isDefaultLanguage());
        // After Default is picked, the Sunday label must match the locale saved before the test
        // rather than German.
        assertEquals(DateFormatSymbols.getInstance(systemLocale).getShortWeekdays()[Calendar.SUNDAY], sundayLabel());
        assertNotEquals(germanSunday, sundayLabel());
        assertEquals(main.get().getString(R.string.str_default), ((TextView) main.get().findViewById(R.id.text_language)).getText().toString());
    }
}
