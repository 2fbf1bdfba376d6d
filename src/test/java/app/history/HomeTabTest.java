/*
 * Drives the home tab of the main screen through Robolectric the way a user would: pressing the
 * cup, picking or typing a cup in the chooser dialog, and editing or deleting rows through their
 * popup. After each step it checks the list, the total text, the progress ring and the stored
 * data. Helpers find views inside the fragment's view and dispatch touch and click events. They
 * call run() to advance the main looper clock so animations and background work finish before the
 * asserts. Each test first launches the activity and fetches the fragment, since most helpers read
 * the home field.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.ReminderScheduler;
import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.HealthActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends MainTabsTestBase {
    /**
     * Set by launchHome() or by a test that builds its own activity; null until then, so helpers
     * that read it fail before that.
     */
    HomeFragment home;

    /**
     * The base launch() already runs the clock for a second, so the fragment is attached when
     * tab() searches the fragment manager.
     */
    void launchHome() {
        launch();
        home = tab(HomeFragment.class);
    }

    /**
     * Searches only the fragment's own view, so views inside dialogs or popups are looked up on
     * those windows instead.
     */
    View view(int id) {
        return home.getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Presses and releases the cup as a finger does; the drink is added when the release ends. */
    void pressCup() {
        View cup = view(R.id.ah);
        // Both events share the down time as the gesture start. The up event's time is 150 ms
        // later, matching the clock that run(150) advances between them, so event time and clock
        // time agree.
        long down = SystemClock.uptimeMillis();
        cup.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        run(150);
        cup.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 10, 10, 0));
        // The extra 300 ms lets the release finish; the tests still run 2000 ms more before
        // reading the list.
        run(300);
    }

    /** The volumes of the rows below the next-reminder row, top first. */
    List<Float> listedVolumes() {
        List<Float> volumes = new ArrayList<>();
        // Index 0 is the next-reminder row, which stays even with no drinks (see
        // aNewDayEmptiesTheList). subList(1, size) therefore gives the drinks alone, newest first.
        // On an empty records list, subList(1, 0) would throw.
        for (DrinkRecord record : home.records.subList(1, home.records.size())) {
            volumes.add(record.volume);
        }
        return volumes;
    }

    RecyclerView list() {
        return (RecyclerView) view(R.id.gp);
    }

    View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only rows on screen may be asked for.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    float storedToday() {
        return DrinkDataManager.getInstance().getTodayVolume();
    }

    /** Today's stored drinks as "time=ml". */
    List<String> storedDrinks() {
        final List<String> drinks = new ArrayList<>();
        // Each entry is the time in milliseconds, "=", then the volume rounded to whole ml.
        // settle() runs before returning so the load has finished and the callback has added its
        // drinks.
        DrinkDataManager.getInstance().loadTodayDrinks(new DrinkDataManager.DrinkListCallback() {
            @Override
            public void onDrinksLoaded(List<DrinkRecord> list) {
                for (DrinkRecord drink : list) {
                    drinks.add(drink.time + "=" + Math.round(drink.volume));
                }
            }
        }, null);
        settle();
        return drinks;
    }

    HomeFragment.CupSelectDialog openCupChooser() {
        // The 400 ms run lets the dialog open before it is fetched as the latest dialog shown.
        view(R.id.ra).performClick();
        run(400);
        return (HomeFragment.CupSelectDialog) ShadowDialog.getLatestDialog();
    }

    void clickCup(Dialog chooser, int position) {
        RecyclerView grid = chooser.findViewById(R.id.rc);
        // Clicks by adapter position, so 7 is the eighth cell; the grid must have laid that cell
        // out.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        run(400);
    }

    /** Opens the row's popup and clicks one of its entries. */
    void popupAction(int position, int action) {
        // A row click opens a PopupWindow, not a dialog, so it is fetched from the application's
        // shadow. The asserts around the entry click check that the click also dismisses the
        // popup.
        row(position).performClick();
        run(100);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(action).performClick();
        run(400);
        assertFalse(popup.isShowing());
    }

    void setTime(Dialog edit, int hour, int minute) {
        // updateTime and the positive button play the chosen time back into the edit dialog; the
        // 100 ms runs let each step land.
        edit.findViewById(R.id.h4).performClick();
        run(100);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
    }

    @Test
    public void drinksOfTwoCupsFillTheListTotalAndRing() {
        launchHome();
        // The base setup gives a 2000 ml goal, and nothing has been drunk yet.
        assertEquals("0/2000ml", text(R.id.gl));

        pressCup();
        // a second press while the first drink still animates is dropped
        pressCup();
        run(2000);
        // One 200 ml drink, the base setup's cup, despite two presses.
        assertEquals(Arrays.asList(200f), listedVolumes());

        HomeFragment.CupSelectDialog chooser = openCupChooser();
        // Eight cells; position 7 opens typing (see the typed-cup tests), so position 6 is a
        // ready-made cup, here worth 400 ml.
        assertEquals(8, ((RecyclerView) chooser.findViewById(R.id.rc)).getAdapter().getItemCount());
        clickCup(chooser, 6);
        chooser.findViewById(R.id.mq).performClick();
        run(400);
        assertFalse(chooser.isShowing());
        // The chosen cup shows at once, before any press, along with its message.
        assertEquals("400 ml", text(R.id.aj));
        assertEquals("+400 ml Well done", text(R.id.tv_animation));

        pressCup();
        run(2000);
        // Newest first: the 400 ml drink sits above the earlier 200 ml one.
        assertEquals(Arrays.asList(400f, 200f), listedVolumes());
        // Three children: the next-reminder row plus the two drinks.
        assertEquals(3, list().getChildCount());
        // the next-reminder row on top
        assertEquals(DateUtils.formatTime(ReminderScheduler.getNextRemindTimeFromProvider()), ((TextView) row(0).findViewById(R.id.g_)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.fj).getVisibility());
        assertEquals(DateUtils.formatTime(home.records.get(1).time), ((TextView) row(1).findViewById(R.id.g_)).getText().toString());
        assertEquals("600/2000ml", text(R.id.gl));
        // 600 of 2000 ml fills the ring to 600 / 2000 = 0.3.
        assertEquals(0.3f, home.progressView.progress, 0.001f);
        // The stored total matches what the screen shows.
        assertEquals(600, storedToday(), 0);
    }

    @Test
    public void editSetsHalfTheCupAndAnEarlierTime() {
        launchHome();
        pressCup();
        run(2000);
        pressCup();
        run(2000);
        // With two 200 ml drinks listed newest first, index 2 is the older drink and row 1, used
        // below, is the newer one.
        DrinkRecord older = home.records.get(2);

        popupAction(1, R.id.h0);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The dialog shows 100 ml before the click on t7.
        assertEquals("100 ml", ((TextView) edit.findViewById(R.id.te)).getText().toString());
        edit.findViewById(R.id.t7).performClick();
        run(1000);
        // Midnight, so the edited drink becomes the earliest of the day.
        setTime(edit, 0, 0);
        assertEquals(DateUtils.formatTime(DateUtils.startOfToday()), ((TextView) edit.findViewById(R.id.h4)).getText().toString());
        edit.findViewById(R.id.mq).performClick();
        run(1000);

        assertFalse(edit.isShowing());
        // the edited drink moves below the other, as the list runs newest first
        assertEquals(Arrays.asList(200f, 100f), listedVolumes());
        // The older drink keeps its time and moves up to index 1, since the edited one now sorts
        // last.
        assertEquals(older.time, home.records.get(1).time);
        assertEquals(DateUtils.startOfToday(), home.records.get(2).time);
        assertEquals(DateUtils.formatTime(DateUtils.startOfToday()), ((TextView) row(2).findViewById(R.id.g_)).getText().toString());
        // 100 ml edited plus the untouched 200 ml gives 300.
        assertEquals("300/2000ml", text(R.id.gl));
        // The change reaches the stored record, not only the list.
        assertTrue(storedDrinks().contains(DateUtils.startOfToday() + "=100"));
        assertEquals(300, storedToday(), 0);
    }

    @Test
    public void deleteRemovesTheDrink() {
        launchHome();
        pressCup();
        run(2000);
        HomeFragment.CupSelectDialog chooser = openCupChooser();
        // Position 5 picks another cup, so the two drinks differ and the remaining 200 ml shows
        // which one was removed.
        clickCup(chooser, 5);
        chooser.findViewById(R.id.mq).performClick();
        run(400);
        pressCup();
        run(2000);

        // Row 1 is the newest drink, the one from the chosen cup.
        popupAction(1, R.id.ff);
        // The extra second lets the removal reach the list, the total and the stored data.
        run(1000);
        assertEquals(Arrays.asList(200f), listedVolumes());
        assertEquals(2, list().getChildCount());
        assertEquals("200/2000ml", text(R.id.gl));
        // 200 of 2000 ml gives 0.1.
        assertEquals(0.1f, home.progressView.progress, 0.001f);
        assertEquals(200, storedToday(), 0);
    }

    @Test
    public void typedCupIsAddedRememberedAndUsed() {
        launchHome();
        HomeFragment.CupSelectDialog chooser = openCupChooser();
        // Position 7 is the last of the eight cells; clicking it shows one view and hides another,
        // as checked below.
        clickCup(chooser, 7);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.f1).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.rd).getVisibility());
        ((EditText) chooser.findViewById(R.id.h1)).setText("250");
        chooser.findViewById(R.id.f2).performClick();
        run(400);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.rd).getVisibility());
        RecyclerView grid = chooser.findViewById(R.id.rc);
        // The typed cup becomes a ninth cell at position 7, so the typing cell moves to position
        // 8.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("250 ml", ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.es)).getText().toString());
        clickCup(chooser, 7);
        chooser.findViewById(R.id.mq).performClick();
        run(400);
        assertEquals("250 ml", text(R.id.aj));

        pressCup();
        run(2000);
        // Index 1 is the newest drink; it holds the typed volume and a cup marked as customized.
        assertEquals(250, home.records.get(1).volume, 0);
        assertTrue(home.records.get(1).cup.customized);
        // the typed cup is offered again, before the customize cell
        chooser = openCupChooser();
        grid = chooser.findViewById(R.id.rc);
        // Reopening still gives nine cells, so the typed cup was kept between openings.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("250 ml", ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.es)).getText().toString());
    }

    @Test
    public void typedVolumeMustBeAWholeNumberAboveZero() {
        launchHome();
        HomeFragment.CupSelectDialog chooser = openCupChooser();
        clickCup(chooser, 7);
        // Four refused inputs: empty, zero, a fraction and a number of eleven digits.
        for (String typed : new String[]{"", "0", "2.5", "99999999999"}) {
            // Clears earlier toasts so the check reads only the toast raised by this attempt.
            ShadowToast.reset();
            ((EditText) chooser.findViewById(R.id.h1)).setText(typed);
            chooser.findViewById(R.id.f2).performClick();
            run(100);
            // The typed text is the failure message, naming the case that did not raise the
            // expected toast.
            assertEquals(typed, app.getString(R.string.greater_than), ShadowToast.getTextOfLatestToast());
            // After each refusal there is no ninth cell, and the input stays shown.
            assertEquals(8, ((RecyclerView) chooser.findViewById(R.id.rc)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, chooser.findViewById(R.id.f1).getVisibility());
        }
        // Nothing reached the stored list of typed cups.
        assertEquals("", HealthSettings.getPrefs().getString("PREF_USER_CUSTOMIZE_CUPS_VOLUME", ""));
    }

    @Test
    public void typedVolumeIsReadInFluidOunces() {
        // 100 is the capacity value the settings tests reach by switching to fl oz, so the typed
        // number is read in that unit.
        HealthSettings.getPrefs().edit().putInt("PREF_CAPACITY", 100).commit();
        launchHome();
        HomeFragment.CupSelectDialog chooser = openCupChooser();
        clickCup(chooser, 7);
        ((EditText) chooser.findViewById(R.id.h1)).setText("8");
        chooser.findViewById(R.id.f2).performClick();
        run(400);
        // The stored entry is kept in ml, while the cell shows the number as typed with its fl oz
        // unit.
        assertEquals(",234.0", HealthSettings.getPrefs().getString("PREF_USER_CUSTOMIZE_CUPS_VOLUME", ""));
        RecyclerView grid = chooser.findViewById(R.id.rc);
        assertEquals("8 fl oz", ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.es)).getText().toString());
    }

    @Test
    public void drinksHandedInTheLaunchIntentAreListedAndFollowTheGoal() {
        ArrayList<DrinkRecord> today = new ArrayList<>();
        // One drink of 500 ml at the current time goes into the launch intent under the extra key
        // MainActivity reads.
        today.add(new DrinkRecord(System.currentTimeMillis(), 500, 200, false));
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putParcelableArrayListExtra("EXTRA_KEY_DRINK_RECORD_DATA", today)).setup();
        activity = controller.get();
        run(1000);
        // launchHome() is skipped because the activity was built here with that intent.
        home = tab(HomeFragment.class);
        assertEquals(Arrays.asList(500f), listedVolumes());
        // The goal changes while the screen is up; after 600 ms the total text follows without a
        // relaunch.
        HealthSettings.setDrinkTarget(2500);
        run(600);
        assertEquals("500/2500ml", text(R.id.gl));
    }

    @Test
    public void aNewDayEmptiesTheList() {
        launchHome();
        pressCup();
        run(2000);
        assertEquals(Arrays.asList(200f), listedVolumes());

        // Backdates the fragment's last update to 01:00 yesterday; after pause and resume the list
        // must be empty.
        home.lastUpdateTime = day(-1) + 3600000L;
        controller.pause().resume();
        run(500);
        assertTrue(listedVolumes().isEmpty());
        // Only the next-reminder row is left, and the total and ring fall back to zero.
        assertEquals(1, list().getChildCount());
        assertEquals("0/2000ml", text(R.id.gl));
        assertEquals(0, home.progressView.progress, 0);
    }

    @Test
    public void tipsFollowTheStoredDaysAndMoreTipsOpensHealth() {
        launchHome();
        // Before any drink, the start text shows instead of a tip.
        assertEquals(app.getString(R.string.start_drink), text(R.id.se));

        pressCup();
        run(2000);
        List<String> tips = new ArrayList<>();
        for (int id : new int[]{R.string.health_content_1, R.string.health_content_2, R.string.health_content_3,
                R.string.health_content_4, R.string.health_content_5, R.string.health_content_6, R.string.health_content_7}) {
            tips.add(app.getString(id));
        }
        // The tip may be any one of the seven; if it is none of them, the failure message shows
        // the text found.
        assertTrue(text(R.id.se), tips.contains(text(R.id.se)));

        view(R.id.more_tips).performClick();
        // getNextStartedActivity returns the intent the click started.
        assertEquals(HealthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
