package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.drink.data.DrinkDataManager;
import app.drink.data.NextAlarmCalculator;
import app.drink.data.ReminderScheduler;
import app.drink.data.alarm.AlarmController;
import app.settings.HealthSettings;
import app.ui.AppUtils;
import app.ui.chart.axis.DateUtils;
import app.settings.AppFlags;

import com.valrato.water.reminder.app.WaterApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test starts from a fresh install: the app's singletons are dropped, since Robolectric
 * gives every test a new application but keeps static fields.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshProcess() {
        DrinkDataManager.instance = null;
        AlarmController.instance = null;
        ReminderScheduler.instance = null;
        // A new calculator replaces any one a previous test set.
        ReminderScheduler.calculator = new NextAlarmCalculator();
        NextAlarmCalculator.alarmObserver = null;
        AppFlags.reminderPlayer = null;
        AppFlags.savedMusicVolume = -1;
        // Cleared like the singletons, so no values carry over from the previous test.
        AppUtils.weekdays = null;
        AppUtils.months = null;
        AppUtils.shortMonths = null;
    }

    /** Ends setup with wake-up at 07:00 and bed time at 22:00, which arms the reminders. */
    public static void endSetup() {
        // Times are milliseconds after midnight: 7:00 is 25200000 and 22:00 is 79200000.
        HealthSettings.setWakeUpTime(DateUtils.timeToMillis(7, 0));
        HealthSettings.setSleepTime(DateUtils.timeToMillis(22, 0));
        WaterApp.startReminders();
        settle();
    }

    /** Runs what the worker threads and then the main thread have queued. */
    public static void settle() {
        // Three rounds, because a worker task can post to the main thread, which can post back to
        // a worker. A longer chain would stay queued.
        for (int i = 0; i < 3; i++) {
            // The singletons may not exist yet, for example in a test that never touched them.
            if (DrinkDataManager.instance != null) {
                idle(DrinkDataManager.instance.workerHandler);
            }
            if (AlarmController.instance != null && AlarmController.instance.handler != null) {
                idle(AlarmController.instance.handler);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idle(Handler handler) {
        shadowOf(handler.getLooper()).idle();
    }
}
