/*
 * When run, moves the weight picker up by one and clamps the result into the picker's min to max
 * range. For example, with a max of 200, a value of 200 stays at 200 instead of going to 201.
 */
package app.ui.callbacks;

import com.valrato.water.reminder.app.activity.SetupActivity;

public class WeightPickerIncrementTask implements Runnable {
    public final SetupActivity activity;

    public WeightPickerIncrementTask(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    @Override
    public final void run() {
        int minValue = SetupActivity.getWeightPicker(this.activity).getMinValue();
        int maxValue = SetupActivity.getWeightPicker(this.activity).getMaxValue();
        int value = SetupActivity.getWeightPicker(this.activity).getValue() + 1;
        SetupActivity.getWeightPicker(this.activity).setValue(value > maxValue ? maxValue : value >= minValue ? value : minValue);
    }
}
