/*
 * Reacts to drink data changes by queuing a DailyRecordsLoader on the data manager's worker
 * handler, handing it the history fragment's Handler and a new RecordsLoadCallback.
 */
package app.history;

import android.os.Handler;

import app.drink.data.DailyRecordsLoader;
import app.drink.data.DrinkDataManager;

public class RecordsReloadListener implements DrinkDataManager.DrinkChangeListener {
    public final HistoryFragment owner;
    public final HistoryFragment fragment;

    public final void onDrinkChanged() {
        DrinkDataManager dataManager = DrinkDataManager.getInstance();

            // RecordsLoadCallback is an inner class, so it is created through owner; owner and
            // fragment are the same object.
            HistoryFragment.RecordsLoadCallback callback = owner.new RecordsLoadCallback(fragment);
            Handler handler = HistoryFragment.getHandler(fragment);
            dataManager.workerHandler.post(new DailyRecordsLoader(dataManager, handler, callback));


    }

    public RecordsReloadListener(HistoryFragment historyFragment) {

        owner = historyFragment;
        fragment = owner;
    }
}
