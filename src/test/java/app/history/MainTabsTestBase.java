package app.history;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;

import com.valrato.water.reminder.app.MainActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The main screen after setup: wake 07:00, bed 22:00, a 2000 ml goal, the 200 ml cup. */
abstract class MainTabsTestBase extends AppTestBase {
    Application app;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void finishSetup() {
        app = RuntimeEnvironment.getApplication();
        // animations advance with the clock only, as run() moves it
        ShadowChoreographer.setPaused(true);
        HealthSettings.setDrinkTarget(2000);
        endSetup();
    }

    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets the tabs load before a test reads them.
        run(1000);
    }

    /** Lets worker threads, handlers and animations run for ms of clock time, frame by frame. */
    static void run(long ms) {
        settle();
        // Steps of 16 ms, about one frame at 60 Hz. ms rounds up to a whole step, so run(150)
        // advances 160 ms.
        for (long time = 0; time < ms; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        settle();
    }

    <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test when no page of that type is attached.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    void installedAt(long time) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Changes the shadow's package info in place, so the app reads this value as its install
        // time.
        info.firstInstallTime = time;
    }

    /** Stores a drink at 10:00 of the given day, with the goal it had then. */
    static void storeDrink(long dayStart, float ml, float target) {
        HealthSettings.setDrinkTarget(target);
        // 10:00 keeps the drink inside the given day. The goal is set first, so it is the one in
        // force when the record is added.
        DrinkDataManager.getInstance().addRecord(new DrinkRecord(dayStart + 10 * 3600000L, ml, 200, false));
        settle();
    }

    /** Start of the day the given number of days from today (negative: before). */
    static long day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils.startOfToday());
        // Calendar arithmetic keeps local midnight across daylight-saving days.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTimeInMillis();
    }
}
