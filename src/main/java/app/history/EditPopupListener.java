/*
 * Opens a small edit popup next to a clicked history item. Any popup already held by the fragment
 * is dismissed first and replaced with a new one. Its two buttons get listeners that capture the
 * clicked position, one to show the edit dialog and one to remove the item.
 */
package app.history;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.valrato.water.reminder.app.R;
import app.ui.ScreenUtils;
import com.valrato.water.reminder.app.widget.PopupWindowHelper;

public class EditPopupListener implements app.history.HomeFragment.OnItemClickListener {

    public final HomeFragment owner;

    public EditPopupListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View anchor, final int position) {
        // Positions outside 0 to size - 1 are ignored; for an empty list size - 1 is -1, so every
        // position returns here.
        if (position < 0 || (position > (app.history.HomeFragment.getRecords(owner).size() - 1))) {
            return;
        }

        // Keeps at most one popup open; the old one is dismissed before the fragment's reference
        // is replaced.
        if (app.history.HomeFragment.getPopup(owner) != null) {
            app.history.HomeFragment.getPopup(owner).dismiss();
            app.history.HomeFragment.setPopup(owner, null);
        }

        final View contentView = LayoutInflater.from(app.history.HomeFragment.getActivity(owner))
                .inflate(R.layout.popup_edit, null);
        app.history.HomeFragment.setPopup(owner, new PopupWindow(contentView, ScreenUtils.dpToPxInt(130), ScreenUtils.dpToPxInt(110)));
        app.history.HomeFragment.getPopup(owner).setFocusable(true);
        app.history.HomeFragment.getPopup(owner).setTouchable(true);
        app.history.HomeFragment.getPopup(owner).setOutsideTouchable(true);
        // A background drawable, here fully transparent, is what lets setOutsideTouchable dismiss
        // the popup on older Android versions.
        app.history.HomeFragment.getPopup(owner).setBackgroundDrawable(new ColorDrawable(0));
        contentView.findViewById(R.id.h0).setOnClickListener(new ShowDialogClickListener(this, position));
        contentView.findViewById(R.id.ff).setOnClickListener(new RemoveItemClickListener(this, position));
        // Shown below the anchor and shifted up by 12dp so it overlaps the item slightly.
        PopupWindowHelper.IMPL.showAsDropDown(app.history.HomeFragment.getPopup(owner), anchor, 0, -ScreenUtils.dpToPxInt(12), 5);
    }
}
