package app.history;

import android.view.View;

import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.ReminderScheduler;

/**
 * Deletes the record at index from storage, from the list and from the adapter, then refreshes the
 * totals and reschedules alarms.
 */
public class RemoveItemClickListener
  implements View.OnClickListener
{
  public final EditPopupListener holder;
  public final int index;

  public RemoveItemClickListener(EditPopupListener listener, int position)
  {
    holder = listener;
    index = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (HomeFragment.getPopup(holder.owner) != null)
    {
      HomeFragment.getPopup(holder.owner).dismiss();
      HomeFragment.setPopup(holder.owner, null);
    }
    // The record is read before removal, so the delete call must come before remove(index).
    DrinkDataManager.getInstance().deleteDrink(HomeFragment.getRecords(holder.owner).get(index));
    HomeFragment.getRecords(holder.owner).remove(index);
    HomeFragment.getRecycler(holder.owner).getAdapter().notifyItemRemoved(index);
    // Refreshes the row above the removed one with payload 1; at index 0 this targets position -1.
    HomeFragment.getRecycler(holder.owner).getAdapter().notifyItemChanged(index - 1, Integer.valueOf(1));
    HomeFragment.refreshAll(holder.owner, true);
    ReminderScheduler.requestUpdateAlarm();
    HomeFragment.notifyItemChangedFor(holder.owner, 1);
  }
}
