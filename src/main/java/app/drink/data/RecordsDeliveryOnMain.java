/*
 * Used when no Handler was given: posted to the owner's main handler, it passes the loaded drinks
 * to the loader's callback.
 */
package app.drink.data;

import java.util.List;

public class RecordsDeliveryOnMain implements Runnable {
    public final DrinkRecordsLoader loader;
    public final List records;

    public RecordsDeliveryOnMain(DrinkRecordsLoader drinkRecordsLoader, List records) {
        this.loader = drinkRecordsLoader;
        this.records = records;
    }

    public final void run() {
        this.loader.callback.onDrinksLoaded(this.records);
    }
}
