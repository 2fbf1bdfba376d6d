/*
 * Saves the edits made in the drink edit dialog to the home screen's drink list. A copy of the
 * edited record gets the chosen portion of the full amount. If its time changed, it also gets a
 * time no other entry holds, the list is re-sorted and the adapter is told of the move. The change
 * is then written through DrinkDataManager.replaceDrink against the original record, and the
 * screen, alarms and dialog are updated.
 */
package app.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.ReminderScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddDrinkListener implements View.OnClickListener {
    public final HomeFragment.EditDrinkDialog owner;
    /**
     * Full cup volume that the chosen portion is taken from.
     */
    public final float amount;

    public AddDrinkListener(HomeFragment.EditDrinkDialog activity, float selectedAmount) {
        owner = activity;
        amount = selectedAmount;
    }

    public final void onClick(View view) {
        float volume;
        // A record time later than now leaves the dialog open and saves nothing.
        if (HomeFragment.EditDrinkDialog.getRecordTime(owner) > System.currentTimeMillis()) {
            return;
        }
        // A new object is built so the original record stays unchanged and can be passed to
        // replaceDrink as the entry being replaced.
        DrinkRecord record = new DrinkRecord(HomeFragment.EditDrinkDialog.getRecord(owner).time, HomeFragment.EditDrinkDialog.getRecord(owner).volume, HomeFragment.EditDrinkDialog.getRecord(owner).cup.volume, HomeFragment.EditDrinkDialog.getRecord(owner).cup.customized);
        // Index 1 keeps a quarter, 2 a half, 3 three quarters and anything else the whole amount:
        // for an amount of 200 and index 3 the volume is 150.
        if (HomeFragment.EditDrinkDialog.getSelectedIndex(owner) == 1) {
            volume = amount / 4.0f;
        } else if (HomeFragment.EditDrinkDialog.getSelectedIndex(owner) == 2) {
            volume = amount / 2.0f;
        } else if (HomeFragment.EditDrinkDialog.getSelectedIndex(owner) == 3) {
            volume = (amount / 4.0f) * 3.0f;
        } else {
            volume = amount;
        }
        record.volume = volume;
        if (record.time != HomeFragment.EditDrinkDialog.getRecordTime(owner)) {
            List<Long> usedTimes = new ArrayList<>();
            List<DrinkRecord> records = HomeFragment.getRecords(owner.home);
            for (DrinkRecord existing : records) {
                if (existing != record) {
                    usedTimes.add(Long.valueOf(existing.time));
                }
            }
            // Move the time forward until no other record uses it
            while (usedTimes.contains(HomeFragment.EditDrinkDialog.getRecordTime(owner))) {
                HomeFragment.EditDrinkDialog.setRecordTime(owner, HomeFragment.EditDrinkDialog.getRecordTime(owner) + 1L);
            }
            record.time = HomeFragment.EditDrinkDialog.getRecordTime(owner);
            HomeFragment.getRecords(owner.home).set(HomeFragment.EditDrinkDialog.getPosition(owner), record);
            // The entry at index 0 is held out of the sort and put back at the head, so only the
            // rows after it are reordered by time.
            DrinkRecord todayRecord = HomeFragment.getRecords(owner.home).remove(0);
            Collections.sort(HomeFragment.getRecords(owner.home), new EntryTimeComparator());
            HomeFragment.getRecords(owner.home).add(0, todayRecord);
            int newIndex = HomeFragment.getRecords(owner.home).indexOf(record);
            if (newIndex != HomeFragment.EditDrinkDialog.getPosition(owner)) {
                RecyclerView.Adapter adapter = HomeFragment.getRecycler(owner.home).getAdapter();
                int fromPosition = HomeFragment.EditDrinkDialog.getPosition(owner);
                adapter.notifyItemMoved(fromPosition, newIndex);
            }
            // When the record ends up last, at index 2 or later, the row above it is refreshed as
            // well with the same payload 1.
            if (newIndex >= 2 && newIndex == HomeFragment.getRecords(owner.home).size() - 1) {
                HomeFragment.getRecycler(owner.home).getAdapter().notifyItemChanged(newIndex - 1, Integer.valueOf(1));
            }
            HomeFragment.getRecycler(owner.home).getAdapter().notifyItemChanged(newIndex, Integer.valueOf(1));
        } else {
            HomeFragment.getRecords(owner.home).set(HomeFragment.EditDrinkDialog.getPosition(owner), record);
            HomeFragment.getRecycler(owner.home).getAdapter().notifyItemChanged(HomeFragment.EditDrinkDialog.getPosition(owner));
        }
        DrinkDataManager.getInstance().replaceDrink(record, HomeFragment.EditDrinkDialog.getRecord(owner));
        HomeFragment.refreshAll(owner.home, true);
        ReminderScheduler.requestUpdateAlarm();
        HomeFragment.notifyItemChangedFor(owner.home, 1);
        owner.dismiss();
    }

    /**
     * Orders records by second.time - first.time cast to int, so later times come first: times
     * 1000 and 3000 give 2000 and the 3000 record sorts ahead.
     */
    class EntryTimeComparator implements Comparator<DrinkRecord> {

        public int compare(DrinkRecord first, DrinkRecord second) {
            return (int) (second.time - first.time);
        }

        public EntryTimeComparator() {
        }
    }
}
