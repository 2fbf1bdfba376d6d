/*
 * Opens the edit dialog for the drink at index: closes and forgets any open popup first, then
 * builds an EditDrinkDialog through the owner and shows it.
 */
package app.history;

import android.app.Dialog;
import android.view.View;

public class ShowDialogClickListener
  implements View.OnClickListener
{
  public final EditPopupListener popupListener;
  public final int index;

  public ShowDialogClickListener(EditPopupListener listener, int position)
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
    Dialog dialog = popupListener.owner.new EditDrinkDialog(popupListener.owner, HomeFragment.getActivity(popupListener.owner), index);
    dialog.setCanceledOnTouchOutside(false);
    // show() is skipped while the activity is finishing, as a dialog cannot attach to a closing
    // window.
    if (!HomeFragment.getActivity(popupListener.owner).isFinishing()) {
      dialog.show();
    }
  }
}
