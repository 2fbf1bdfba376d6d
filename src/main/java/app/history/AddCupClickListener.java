/*
 * Adds a custom cup to the cup selection dialog when its confirm button is clicked. The typed
 * whole number becomes a stored volume and is inserted into the dialog's cup list just before its
 * last cell. It is also appended to the comma-joined PREF_USER_CUSTOMIZE_CUPS_VOLUME preference
 * unless already there. The grid is then resized and the dialog switches from the input panel back
 * to the picker with the keyboard hidden.
 */
package app.history;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.drink.data.CupVolume;
import app.settings.HealthSettings;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

public class AddCupClickListener implements View.OnClickListener {
    public final HomeFragment.CupSelectDialog host;
    public final EditText volumeInput;
    public final RecyclerView cupList;
    public final View pickerPanel;
    public final View inputPanel;

    public AddCupClickListener(HomeFragment.CupSelectDialog dialog, EditText volumeInput, RecyclerView cupsRecycler, View pickerLayout, View inputLayout) {
        host = dialog;
        this.volumeInput = volumeInput;
        cupList = cupsRecycler;
        pickerPanel = pickerLayout;
        inputPanel = inputLayout;
    }

    public final void onClick(View view) {
        String customValue = volumeInput.getText().toString();
        // Only whole numbers above zero are accepted; a value with a dot, of zero or too large for
        // int shows the greater_than toast.
        if (!TextUtils.isEmpty(customValue) && !customValue.contains(".") && parseVolume(customValue) > 0) {
            int volume = parseVolume(customValue);
            int mlVolume;
            // When HealthSettings.getCapacity() returns 101 the number is kept as typed; otherwise
            // it is divided by HealthSettings.FL_OZ_PER_ML and rounded to the nearest int.
            if (HealthSettings.getCapacity() == 101) {
                mlVolume = volume;
            } else {
                mlVolume = Math.round(volume / HealthSettings.FL_OZ_PER_ML);
            }
            // The last cell opens the custom input (see CupGridClickListener), so new cups go in
            // at size() - 1 to keep that cell at the end.
            HomeFragment.CupSelectDialog.getCups(host).add(HomeFragment.CupSelectDialog.getCups(host).size() - 1, new CupVolume(mlVolume, true));
            // Saved values are written as floats, so a volume of 250 is looked up as "250.0"; an
            // empty preference splits into one empty string and matches nothing.
            String customVolumeValues = HealthSettings.getPrefs().getString("PREF_USER_CUSTOMIZE_CUPS_VOLUME", "");
            String[] customVolumes = customVolumeValues.split(",");
            boolean exists = false;
            int length = customVolumes.length;
            for (int i = 0; i < length; i++) {
                String value = customVolumes[i];
                if (TextUtils.equals(value, String.valueOf((float) mlVolume))) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                // The value is appended with a leading comma, so an empty preference becomes
                // ",250.0" after a 250 cup is added.
                HealthSettings.getPrefs().edit().putString("PREF_USER_CUSTOMIZE_CUPS_VOLUME", HealthSettings.getPrefs().getString("PREF_USER_CUSTOMIZE_CUPS_VOLUME", "") + "," + (float) mlVolume).commit();
            }
            HomeFragment.CupSelectDialog.getCupAdapter(host).notifyDataSetChanged();
            ViewGroup.LayoutParams layoutParams = cupList.getLayoutParams();
            // With more than six cups the list is sized to three rows of R.dimen.height_view,
            // otherwise to two; seven cups give three times that height.
            float visibleRows = HomeFragment.CupSelectDialog.getCups(host).size() > 6 ? 3.0f : 2.0f;
            layoutParams.height = (int) (WaterApp.appContext.getResources().getDimension(R.dimen.height_view) * visibleRows);
            cupList.requestLayout();
            pickerPanel.setVisibility(View.VISIBLE);
            inputPanel.setVisibility(View.GONE);
            host.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            volumeInput.clearFocus();
            ((InputMethodManager) HomeFragment.getActivity(host.owner).getSystemService("input_method")).hideSoftInputFromWindow(volumeInput.getWindowToken(), 0);
        } else {
            Toast.makeText(HomeFragment.getActivity(host.owner), host.owner.getString(R.string.greater_than), Toast.LENGTH_SHORT).show();
        }
    }

    // The typed whole number, or 0 when it does not fit an int
    static int parseVolume(String value) {
        try {
            return Integer.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
