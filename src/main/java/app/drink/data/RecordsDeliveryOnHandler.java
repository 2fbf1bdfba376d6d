/*
 * Runs on the thread of the Handler the caller supplied, passing the drinks DrinkRecordsLoader
 * found to that loader's callback.
 */
package app.drink.data;

import java.util.List;

public class RecordsDeliveryOnHandler implements Runnable {
    public final DrinkRecordsLoader loader;
    public final List records;

    public RecordsDeliveryOnHandler(DrinkRecordsLoader loader, List records) {
        this.loader = loader;
        this.records = records;
    }

    public final void run() {
        this.loader.callback.onDrinksLoaded(this.records);
    }
}
