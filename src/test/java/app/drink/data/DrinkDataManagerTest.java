/*
 * Robolectric tests of DrinkDataManager's storage. Records are added, replaced and deleted through
 * the singleton, settle() runs the worker and main loopers, and results are read back through
 * range loads, DailyRecordsLoader and getTodayVolume. The tests check three things: each day's
 * summary keeps the target that was in force when its drinks were stored, replace and delete find
 * a drink by its time, and change listeners and load callbacks run on the main looper.
 */
package app.drink.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.AppTestBase;
import app.settings.HealthSettings;
import app.ui.chart.axis.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DrinkDataManagerTest extends AppTestBase {
    DrinkDataManager manager;
    /**
     * Both values are fixed when each test instance is built, before any record is stored.
     */
    final long today = DateUtils.startOfToday();
    /**
     * This steps back one hour from today's midnight and then truncates, which gives the previous
     * local day even when that day was 23 or 25 hours long.
     */
    final long yesterday = DateUtils.getDayStart(today - 3600000L);

    @Before
    public void openData() {
        manager = DrinkDataManager.getInstance();
    }

    /**
     * Loads a range and returns it synchronously. The load runs on the worker and its callback on
     * the main looper, so the list is filled only after settle().
     */
    List<DrinkRecord> drinks(long start, long end) {
        final List<DrinkRecord> result = new ArrayList<>();
        manager.loadDrinksInRange(start, end, new DrinkDataManager.DrinkListCallback() {
            @Override
            public void onDrinksLoaded(List<DrinkRecord> list) {
                // A callback on the worker thread would fail here, inside settle().
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.addAll(list);
            }
        }, null);
        settle();
        return result;
    }

    /**
     * Posts the loader straight onto the worker handler. As the first test shows, the summaries
     * come back oldest day first.
     */
    List<DailyRecord> days() {
        final List<DailyRecord> result = new ArrayList<>();
        manager.workerHandler.post(new DailyRecordsLoader(manager, null, new DrinkDataManager.DailyRecordCallback() {
            @Override
            public void onRecordsLoaded(List<DailyRecord> list) {
                result.addAll(list);
            }
        }));
        settle();
        return result;
    }

    @Test
    public void drinksAreStoredPerDayWithThatDaysTarget() {
        // Settling between the two target changes ensures yesterday's drink is stored while the
        // target is still 2000.
        HealthSettings.setDrinkTarget(2000);
        manager.addRecord(new DrinkRecord(yesterday + 9 * 3600000L, 300, 300, false));
        settle();
        HealthSettings.setDrinkTarget(2500);
        manager.addRecord(new DrinkRecord(today + 8 * 3600000L, 200, 200, false));
        // The cup (234, true) is kept apart from the 150 ml actually counted, as the CupVolume
        // assertion below shows.
        manager.addRecord(new DrinkRecord(today + 10 * 3600000L, 150, 234, true));
        settle();

        List<DrinkRecord> todays = drinks(today, today + DateUtils.DAY);
        assertEquals(2, todays.size());
        // Index 0 is the 10:00 drink, so the list is newest first.
        assertEquals(150, todays.get(0).volume, 0);
        assertEquals(new CupVolume(234, true), todays.get(0).cup);
        assertEquals(3, drinks(yesterday, today + DateUtils.DAY).size());
        // 200 + 150 = 350; yesterday's 300 ml is not part of today.
        assertEquals(350, manager.getTodayVolume(), 0);

        List<DailyRecord> days = days();
        assertEquals(2, days.size());
        assertEquals(yesterday, days.get(0).date);
        assertEquals(300, days.get(0).totalVolume, 0);
        assertEquals(2000, days.get(0).targetVolume, 0);
        assertEquals(2500, days.get(1).targetVolume, 0);
        // Today's summary counts both drinks and carries the later target of 2500.
        assertEquals(2, days.get(1).count);
    }

    @Test
    public void replaceAndDeleteFindTheDrinkByItsTime() {
        DrinkRecord first = new DrinkRecord(today + 8 * 3600000L, 200, 200, false);
        manager.addRecord(first);
        manager.addRecord(new DrinkRecord(today + 9 * 3600000L, 400, 400, false));
        // The new record comes first and the record it replaces second.
        manager.replaceDrink(new DrinkRecord(today + 7 * 3600000L, 100, 200, false), first);
        settle();
        // newest first by when it was logged: the replaced drink keeps its place
        List<DrinkRecord> todays = drinks(today, today + DateUtils.DAY);
        assertEquals(today + 7 * 3600000L, todays.get(1).time);
        assertEquals(100, todays.get(1).volume, 0);
        // 100 ml from the replaced drink plus the 400 ml drink.
        assertEquals(500, manager.getTodayVolume(), 0);

        // Index 0 is the 400 ml drink, which leaves only the 100 ml one.
        manager.deleteDrink(todays.get(0));
        settle();
        assertEquals(100, manager.getTodayVolume(), 0);
        assertEquals(1, drinks(today, today + DateUtils.DAY).size());
    }

    @Test
    public void listenersHearEveryChangeOnTheMainThread() {
        final List<Looper> calls = new ArrayList<>();
        manager.listeners.add(new DrinkDataManager.DrinkChangeListener() {
            @Override
            public void onDrinkChanged() {
                calls.add(Looper.myLooper());
            }
        });
        DrinkRecord drink = new DrinkRecord(today + 8 * 3600000L, 200, 200, false);
        manager.addRecord(drink);
        // The replacement keeps the same time, so the delete below still finds the drink.
        manager.replaceDrink(new DrinkRecord(today + 8 * 3600000L, 100, 200, false), drink);
        manager.deleteDrink(drink);
        settle();
        // One notification each for the add, the replace and the delete.
        assertEquals(3, calls.size());
        for (Looper looper : calls) {
            assertSame(Looper.getMainLooper(), looper);
        }
        assertTrue(drinks(today, today + DateUtils.DAY).isEmpty());
    }
}
