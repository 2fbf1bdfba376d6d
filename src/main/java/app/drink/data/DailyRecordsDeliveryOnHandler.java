/*
 * Runs on the thread of the Handler the caller supplied, giving the daily records list built by
 * DailyRecordsLoader to that loader's callback.
 */
package app.drink.data;

import java.util.List;

public class DailyRecordsDeliveryOnHandler implements Runnable {
    public final DailyRecordsLoader loader;
    public final List records;

    public DailyRecordsDeliveryOnHandler(DailyRecordsLoader dailyRecordsLoader, List records) {
        this.loader = dailyRecordsLoader;
        this.records = records;
    }

    public final void run() {
        this.loader.callback.onRecordsLoaded(this.records);
    }
}
