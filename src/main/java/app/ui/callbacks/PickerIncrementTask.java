package app.ui.callbacks;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class PickerIncrementTask implements Runnable {

    public final SetupActivity activity;

    public PickerIncrementTask(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    /**
     * Moves the bed-hour picker one step up within its range: a value past the max wraps to the
     * min, and one below the min becomes the min.
     */
    public final void run() {
        int minValue = SetupActivity.getBedHourPicker(this.activity).getMinValue();
        int maxValue = SetupActivity.getBedHourPicker(this.activity).getMaxValue();
        int value = SetupActivity.getBedHourPicker(this.activity).getValue() + 1;
        NumberPickerView picker = SetupActivity.getBedHourPicker(this.activity);
        // Example: min 0, max 23, current 23 gives 24, which wraps to 0.
        if (value <= maxValue && value >= minValue) {
            minValue = value;
        }
        picker.setValue(minValue);
    }
}
