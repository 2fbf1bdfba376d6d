package app.history;

import android.app.Dialog;
import android.view.View;

/**
 * Opens the edit dialog for the record at index after closing any open popup.
 */
public class ShowDialogClickListener
  implements View.OnClickListener
{
  public final EditPopupListener holder;
  public final int index;

  public ShowDialogClickListener(EditPopupListener listener, int position)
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
      // The popup is also cleared so that later checks do not see a dismissed window.
      HomeFragment.setPopup(holder.owner, null);
    }
    Dialog dialog = holder.owner.new EditDrinkDialog(holder.owner, HomeFragment.getActivity(holder.owner), index);
    dialog.setCanceledOnTouchOutside(false);
    // Showing a dialog while the activity is finishing would fail, so it is skipped then.
    if (!HomeFragment.getActivity(holder.owner).isFinishing()) {
      dialog.show();
    }
  }
}
