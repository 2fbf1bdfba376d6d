/*
 * Posted to the owning DrinkDataManager's main handler when no Handler was given, it hands the
 * loaded daily records to the loader's callback.
 */
package app.drink.data;

import java.util.List;

public class DailyRecordsDeliveryOnMain implements Runnable {
    public final DailyRecordsLoader loader;
    public final List records;

    public DailyRecordsDeliveryOnMain(DailyRecordsLoader dailyRecordsLoader, List records) {
        this.loader = dailyRecordsLoader;
        this.records = records;
    }

    public final void run() {
        this.loader.callback.onRecordsLoaded(this.records);
    }
}
