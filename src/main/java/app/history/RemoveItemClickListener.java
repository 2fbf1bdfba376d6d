/*
 * Deletes one drink from the home list: closes and forgets any open popup, removes the record from
 * storage and from the fragment's list, updates the adapter, then calls the fragment's refresh
 * hooks and asks for an alarm update.
 */
package app.history;

import android.view.View;

import app.drink.data.DrinkDataManager;
import app.drink.data.DrinkRecord;
import app.drink.data.ReminderScheduler;

public class RemoveItemClickListener
  implements View.OnClickListener
{
  public final EditPopupListener popupListener;
  public final int index;

  public RemoveItemClickListener(EditPopupListener listener, int position)
  {
    popupListener = listener;
    index = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (HomeFragment.getPopup(popupListener.owner) != null)
    {
      HomeFragment.getPopup(popupListener.owner).dismiss();
      HomeFragment.setPopup(popupListener.owner, null);
    }
    // The record is read by index before the list removal below; swapping the two lines would pass
    // the following record instead, or fail when index is the last one.
    DrinkDataManager.getInstance().deleteDrink(HomeFragment.getRecords(popupListener.owner).get(index));
    HomeFragment.getRecords(popupListener.owner).remove(index);
    HomeFragment.getRecycler(popupListener.owner).getAdapter().notifyItemRemoved(index);
    HomeFragment.getRecycler(popupListener.owner).getAdapter().notifyItemChanged(index - 1, Integer.valueOf(1));
    HomeFragment.refreshAll(popupListener.owner, true);
    ReminderScheduler.requestUpdateAlarm();
    HomeFragment.notifyItemChangedFor(popupListener.owner, 1);
  }
}
