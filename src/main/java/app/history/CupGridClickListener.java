/*
 * Handles taps in the cup selection grid. The last cell switches the dialog to the custom volume
 * input and forces the keyboard open. Any other cell toggles the selection, updating the dialog's
 * previous and selected indexes together so the adapter redraws just the cells whose state
 * changed.
 */
package app.history;

import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CupGridClickListener implements HomeFragment.OnItemClickListener {
    public final HomeFragment.CupSelectDialog host;
    public final View pickerPanel;
    public final View inputPanel;
    public final EditText customInput;

    public CupGridClickListener(HomeFragment.CupSelectDialog dialog, View pickerLayout, View customInputPanel, EditText customVolumeInput) {
        host = dialog;
        pickerPanel = pickerLayout;
        inputPanel = customInputPanel;
        customInput = customVolumeInput;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The last position is the add-custom cell, the slot that AddCupClickListener inserts new
        // cups in front of.
        if (position == HomeFragment.CupSelectDialog.getCups(host).size() - 1) {
            pickerPanel.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            // The field is made focusable in both modes before requestFocus so the focus request
            // can take effect.
            customInput.setFocusable(true);
            customInput.setFocusableInTouchMode(true);
            customInput.requestFocus();
            // The window keeps the keyboard open for the field.
            host.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            ((InputMethodManager) customInput.getContext().getSystemService("input_method")).showSoftInput(customInput, 0);
            return;
        }
        // The old selection is kept in the previous index so both old and new cells can be redrawn.
        HomeFragment.CupSelectDialog.setPreviousIndex(host, HomeFragment.CupSelectDialog.getSelectedIndex(host));
        HomeFragment.CupSelectDialog.setSelectedIndex(host, position);
        // Tapping the selected cup again clears the selection to -1 and redraws only that cell:
        // with 2 selected, a tap on 2 leaves nothing selected, while a tap on 4 redraws 4 and 2.
        if (HomeFragment.CupSelectDialog.getPreviousIndex(host) == HomeFragment.CupSelectDialog.getSelectedIndex(host)) {
            HomeFragment.CupSelectDialog.setSelectedIndex(host, -1);
            HomeFragment.CupSelectDialog.getCupAdapter(host).notifyItemChanged(HomeFragment.CupSelectDialog.getPreviousIndex(host));
        } else {
            HomeFragment.CupSelectDialog.getCupAdapter(host).notifyItemChanged(HomeFragment.CupSelectDialog.getSelectedIndex(host));
            HomeFragment.CupSelectDialog.getCupAdapter(host).notifyItemChanged(HomeFragment.CupSelectDialog.getPreviousIndex(host));
        }
    }
}
