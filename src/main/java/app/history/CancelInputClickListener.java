/*
 * Cancels custom cup entry in the cup selection dialog. The picker panel is shown again, the input
 * panel is hidden, and the text field loses focus while the soft keyboard is closed. Typed text
 * stays in the field and nothing is added to the cup list.
 */
package app.history;

import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CancelInputClickListener implements View.OnClickListener {
    public final HomeFragment.CupSelectDialog host;
    public final View pickerPanel;
    public final View inputPanel;
    public final EditText customInput;

    public CancelInputClickListener(HomeFragment.CupSelectDialog dialog, View pickerLayout, View inputLayout, EditText customVolumeInput) {
        host = dialog;
        pickerPanel = pickerLayout;
        inputPanel = inputLayout;
        customInput = customVolumeInput;
    }

    public final void onClick(View view) {
        pickerPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.GONE);
        // This and the explicit hide below close the keyboard
        // as the picker comes back.
        host.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        customInput.clearFocus();
        ((InputMethodManager) HomeFragment.getActivity(host.owner).getSystemService("input_method")).hideSoftInputFromWindow(customInput.getWindowToken(), 0);
    }
}
