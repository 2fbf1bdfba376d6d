package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import app.settings.HealthSettings;

import com.valrato.water.reminder.app.R;

/**
 * Lets the user pick the daily intake goal in the current volume unit. OK stores it in ml; the
 * screens listening to the drink target then refresh themselves.
 */
public class IntakeGoalDialog extends Dialog {
    public NumberPickerView picker;
    public boolean flOz;
    public int step;

    /**
     * The window feature is requested here, before onCreate calls setContentView, because Android
     * refuses a feature request once content is set.
     */
    public IntakeGoalDialog(Context context) {
        super(context);
        // The same look as AppUtils.createTransparentDialog: no title, transparent window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_intake_goal);
        ((TextView) findViewById(R.id.tv_unit_goal)).setText(HealthSettings.getCapacityLabel());
        // Capacity 100 is fl oz, any other value ml. Picker index i shows goal (i+1)*step: 10 ml
        // steps up to 15000 ml, or 1 fl oz steps up to 500 fl oz.
        flOz = HealthSettings.getCapacity() == 100;
        step = flOz ? 1 : 10;
        String[] values = new String[flOz ? 500 : 1500];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf((i + 1) * step);
        }
        picker = findViewById(R.id.picker_goal);
        // Without wrapping, the largest goal is never shown beside the smallest one.
        picker.setWrapSelectorWheel(false);
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        // The stored goal is in ml; it is shown at the nearest step of the current unit.
        int selected = Math.round(HealthSettings.toUnitValue(HealthSettings.getDrinkTarget()) / step) - 1;
        // A goal below one step gives -1 and selects index 0. A goal above the top value selects
        // the last index.
        picker.setValue(Math.max(0, Math.min(values.length - 1, selected)));
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener());
        findViewById(R.id.ok).setOnClickListener(new OkClickListener());
    }

    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    class OkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This reverses the mapping used to fill the picker, so index 199 in ml mode is 2000.
            float goal = (picker.getValue() + 1) * step;
            // A value picked in fl oz is converted to ml before it is stored. A value picked in ml
            // is stored unchanged.
            HealthSettings.setDrinkTarget(flOz ? goal / HealthSettings.FL_OZ_PER_ML : goal);
            dismiss();
        }
    }
}
