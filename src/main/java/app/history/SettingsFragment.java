/*
 * Builds and runs the app's settings screen. onAttach keeps the host activity, and onCreateView
 * inflates the layout, fills each summary label from HealthSettings and sends most row taps to
 * onClick. onClick either starts another activity or builds a dialog whose OK listener applies the
 * choice. Wake-up and bedtime edits go through showTimePicker and onTimeSet, which share the
 * isWakeUp flag. Between onResume and onPause the fragment listens to the preferences and rewrites
 * the goal label when the drink target changes.
 */
package app.history;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import app.dialog.IntakeGoalDialog;
import app.drink.data.alarm.AlarmController;
import app.settings.HealthSettings;
import app.ui.AppUtils;
import app.ui.EnableViewRunnable;
import app.ui.chart.axis.DateUtils;

import com.valrato.water.reminder.app.MainActivity;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;
import com.valrato.water.reminder.app.activity.FAQActivity;
import com.valrato.water.reminder.app.activity.LanguageActivity;
import com.valrato.water.reminder.app.activity.PrivacyActivity;
import com.valrato.water.reminder.app.activity.ScheduleActivity;
import com.valrato.water.reminder.app.activity.SoundActivity;
import com.valrato.water.reminder.app.toggleswitch.SwitchView;

import java.util.ArrayList;
import java.util.Calendar;

public class SettingsFragment extends Fragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Bedtime label; set in onCreateView and rewritten by onTimeSet when the bedtime picker is
     * confirmed.
     */
    public TextView bedtimeText;

    /**
     * Host activity, cast and stored in onAttach; onCreateView and every dialog in onClick use it,
     * and the fragment lifecycle runs onAttach before both.
     */
    public MainActivity mainActivity;
    public TextView modeText;
    public TextView unitText;
    public TextView weightText;
    public TextView goalText;
    public TextView genderText;
    public TextView wakeUpText;
    /**
     * Records which picker showTimePicker opened, true for wake-up and false for bedtime;
     * onTimeSet reads it to pick the setting and label to update, so it is set before the dialog
     * appears.
     */
    public boolean isWakeUp;

    // Stops listening for preference changes.
    @Override
    public void onPause() {
        // The base class expects any override to call through, so it is called before
        // unregistering.
        super.onPause();
        HealthSettings.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    // Starts listening for preference changes.
    @Override
    public void onResume() {
        // Registering here and unregistering in onPause keeps the listener active only while the
        // fragment is in that state, so the goal label is never updated through a stale fragment.
        super.onResume();
        HealthSettings.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }


    /**
     * These static accessors return the fields as stored: the view fields are null until
     * onCreateView runs, and mainActivity is null until onAttach.
     */
    public static TextView getModeText(SettingsFragment settingsFragment) {

        return settingsFragment.modeText;
    }

    public static MainActivity getMainActivity(SettingsFragment settingsFragment) {

        return settingsFragment.mainActivity;
    }

    public static TextView getGoalText(SettingsFragment settingsFragment) {

        return settingsFragment.goalText;
    }

    public static TextView getWeightText(SettingsFragment settingsFragment) {

        return settingsFragment.weightText;
    }

    public static TextView getGenderText(SettingsFragment settingsFragment) {

        return settingsFragment.genderText;
    }

    public static TextView getUnitText(SettingsFragment settingsFragment) {

        return settingsFragment.unitText;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);

        // The saved code is looked up in the code list and its index reused in the name list, so
        // both lists must share one order. Example: a saved code at index 3 shows name 3, while a
        // code not in the list gives -1 and keeps the default label.
        int languageIndexByCode = AppUtils.getLanguageCodes().indexOf(WaterApp.localeStore.getSavedLanguage());
        String defaultLabel = WaterApp.localeStore.getLocalizedString(mainActivity, R.string.str_default);
        String languageLabel = defaultLabel;
        if (languageIndexByCode >= 0) {
            languageLabel = AppUtils.getLanguageNames().get(languageIndexByCode);
        }
        // Even when a name was found, the default-language flag wins and the default label is
        // shown.
        if (WaterApp.localeStore.isDefaultLanguage()) {
            languageLabel = defaultLabel;
        }

        ((TextView) root.findViewById(R.id.text_language)).setText(languageLabel);

        RelativeLayout relativeLayout = root.findViewById(R.id.reminder_alert);
        SwitchCompat alertSwitch = root.findViewById(R.id.switch_alert);
        // With no stored value the unlock alert switch starts on, while the further reminder
        // switch below starts off.
        alertSwitch.setChecked(HealthSettings.getPrefs().getBoolean("PREF_UNLOCK_ALERT_REMINDER_ENABLE", true));
        relativeLayout.setOnClickListener(new UnlockAlertToggleListener(this, alertSwitch));


        relativeLayout = root.findViewById(R.id.reminder_further);
        SwitchCompat furtherSwitch = root.findViewById(R.id.switch_further);
        furtherSwitch.setChecked(HealthSettings.getPrefs().getBoolean("PREF_FURTHER_REMINDER_ENABLE", false));
        relativeLayout.setOnClickListener(new FurtherReminderToggleListener(this, furtherSwitch));


        // The other rows share this fragment as their listener; onClick tells them apart by view
        // id.
        root.findViewById(R.id.reminder_schedule).setOnClickListener(this);
        root.findViewById(R.id.reminder_sound).setOnClickListener(this);
        root.findViewById(R.id.reminder_mode).setOnClickListener(this);
        root.findViewById(R.id.unit).setOnClickListener(this);
        root.findViewById(R.id.intake_goal).setOnClickListener(this);
        root.findViewById(R.id.language).setOnClickListener(this);
        root.findViewById(R.id.gender).setOnClickListener(this);
        root.findViewById(R.id.weight).setOnClickListener(this);
        root.findViewById(R.id.wake_up).setOnClickListener(this);
        root.findViewById(R.id.bedtime).setOnClickListener(this);
        root.findViewById(R.id.why_not_work).setOnClickListener(this);
        root.findViewById(R.id.privacy_policy).setOnClickListener(this);
        root.findViewById(R.id.terms_of_service).setOnClickListener(this);
        root.findViewById(R.id.reset_data).setOnClickListener(this);


        // The labels are held in fields so they can be rewritten after creation; goalText is
        // updated from onSharedPreferenceChanged.
        this.modeText = root.findViewById(R.id.text_mode);
        this.unitText = root.findViewById(R.id.text_unit);
        this.goalText = root.findViewById(R.id.text_goal);
        this.genderText = root.findViewById(R.id.text_gender);
        this.weightText = root.findViewById(R.id.text_weight);
        this.modeText.setText(HealthSettings.getReminderModeLabel());
        this.unitText.setText(HealthSettings.getUnitSummary());
        this.goalText.setText(HealthSettings.formatCapacity(HealthSettings.getDrinkTarget(), true));
        // A gender of 201 selects the female string; any other value shows male.
        genderText.setText(WaterApp.localeStore.getLocalizedString(WaterApp.appContext, HealthSettings.getGender() == 201 ? R.string.female : R.string.male));
        this.weightText.setText(HealthSettings.formatWeight(HealthSettings.getWeight()));


        this.wakeUpText = root.findViewById(R.id.text_wake_up);
        this.bedtimeText = root.findViewById(R.id.text_bedtime);
        // Wake-up and sleep times are stored as offsets that are added to the start of today,
        // giving a timestamp formatTime can print; an offset of seven hours shows today's 07:00.
        this.wakeUpText.setText(DateUtils.formatTime(Long.valueOf(DateUtils.startOfToday() + HealthSettings.getWakeUpTime())));
        this.bedtimeText.setText(DateUtils.formatTime(Long.valueOf(DateUtils.startOfToday() + HealthSettings.getSleepTime())));
        return root;
    }


    @Override
    public void onClick(View view) {
        // The tapped row is disabled at once and an EnableViewRunnable for it is posted 500 ms
        // later, so quick repeated taps do not open a second dialog or activity.
        view.setEnabled(false);
        new Handler().postDelayed(new EnableViewRunnable(view), 500);
        Intent intent;
        RadioGroup radioGroup;
        Dialog dialog;
        // Cases that start an activity or a time picker return early; cases that build a dialog
        // break, so the single dialog.show() after the switch displays it.
        switch (view.getId()) {
            case R.id.bedtime:
                showTimePicker(false);
                return;
            case R.id.gender:

                dialog = AppUtils.createTransparentDialog(mainActivity);
                dialog.setContentView(R.layout.dialog_gender_seting);
                radioGroup = dialog.findViewById(R.id.group_radio);
                // A gender of 200 checks the male button; any other value checks female.
                radioGroup.check(HealthSettings.getGender() == 200 ? R.id.id_male : R.id.id_female);
                dialog.findViewById(R.id.cancel).setOnClickListener(new DialogHideListener(this, dialog));
                dialog.findViewById(R.id.ok).setOnClickListener(new GenderSelectListener(this, radioGroup, dialog));
                break;
            case R.id.intake_goal:
                // Built here but shown by the shared show() after the switch, like the other
                // dialogs.
                dialog = new IntakeGoalDialog(mainActivity);
                break;
            case R.id.language:
                intent = new Intent(mainActivity, LanguageActivity.class);
                startActivity(intent);
                return;
            case R.id.privacy_policy:
                intent = new Intent(getContext(), PrivacyActivity.class);
                startActivity(intent);
                return;

            case R.id.reminder_mode:
                dialog = AppUtils.createTransparentDialog(mainActivity);
                dialog.setContentView(R.layout.dialog_mode_setting);
                radioGroup = dialog.findViewById(R.id.rg_mode);
                int reminderMode = HealthSettings.getReminderMode();
                // Mode to button: 300 gives turn_off, 301 sound_vibrate, 302 vibrate_only, 303
                // display_only, and anything else auto.
                radioGroup.check(reminderMode != 300 ? reminderMode != 301 ? reminderMode != 302 ? reminderMode != 303 ? R.id.auto : R.id.display_only : R.id.vibrate_only : R.id.sound_vibrate : R.id.turn_off);
                dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(this, dialog));
                dialog.findViewById(R.id.ok).setOnClickListener(new ReminderModeListener(this, radioGroup, dialog));
                break;
            case R.id.reminder_schedule:
                intent = new Intent(getContext(), ScheduleActivity.class);
                startActivity(intent);
                return;
            case R.id.reminder_sound:
                intent = new Intent(getContext(), SoundActivity.class);
                startActivity(intent);
                return;

            case R.id.reset_data:
                dialog = AppUtils.createTransparentDialog(mainActivity);
                dialog.setContentView(R.layout.dialog_reset_setting);
                dialog.findViewById(R.id.cancel).setOnClickListener(new ResetCancelListener(this, dialog));
                dialog.findViewById(R.id.ok).setOnClickListener(new ResetDataListener(this, dialog));
                break;
            case R.id.unit:
                dialog = AppUtils.createTransparentDialog(mainActivity);
                dialog.setContentView(R.layout.dialog_unit_setting);
                SwitchView weightSwitch = dialog.findViewById(R.id.switch_weight);
                SwitchView capacitySwitch = dialog.findViewById(R.id.switch_capacity);
                // A unit or capacity value of 100 puts the matching switch at position 1, and any
                // other value at position 0.
                if (HealthSettings.getUnit() == 100) {
                    weightSwitch.setPosition(1);
                } else {
                    weightSwitch.setPosition(0);
                }
                if (HealthSettings.getCapacity() == 100) {
                    capacitySwitch.setPosition(1);
                } else {
                    capacitySwitch.setPosition(0);
                }
                dialog.findViewById(R.id.cancel).setOnClickListener(new DialogCloseListener(this, dialog));
                dialog.findViewById(R.id.ok).setOnClickListener(new UnitSwitchConfirmListener(this, weightSwitch, capacitySwitch, dialog));
                break;
            case R.id.wake_up:
                showTimePicker(true);
                return;
            case R.id.weight:

                dialog = AppUtils.createTransparentDialog(mainActivity);
                dialog.setContentView(R.layout.dialog_weight_setting);
                ((TextView) dialog.findViewById(R.id.tv_unit_weight)).setText(getString(HealthSettings.getUnit() == 101 ? R.string.ed : R.string.eg));
                NumberPickerView numberPickerView = dialog.findViewById(R.id.na);
                ArrayList kgList = new ArrayList();
                ArrayList lbList = new ArrayList();
                // Picker entries are the strings 1 to 400 and 1 to 880, so index i shows the
                // number i + 1.
                for (int i = 1; i <= 400; i++) {
                    kgList.add(String.valueOf(i));
                }
                String[] kgValues = (String[]) kgList.toArray(new String[kgList.size()]);
                for (int i = 1; i <= 880; i++) {
                    lbList.add(String.valueOf(i));
                }
                int selected = 0;
                String[] lbValues = (String[]) lbList.toArray(new String[lbList.size()]);
                // The picker is first set up with the 400 entries, then reset below for the unit
                // in use; wrapping is off so scrolling stops at both ends.
                numberPickerView.setWrapSelectorWheel(false);
                numberPickerView.setDisplayedValues(kgValues);
                numberPickerView.setMinValue(0);
                numberPickerView.setMaxValue(kgValues.length - 1);
                if (HealthSettings.getUnit() == 101) {
                    numberPickerView.setMinValue(0);
                    numberPickerView.setMaxValue(kgValues.length - 1);
                    numberPickerView.setDisplayedValues(kgValues);
                    // The index is the rounded weight minus one, clamped to 0..399: weight 70
                    // gives 69 and shows 70, weight 450 gives 399, and weight 0.2 gives -1, which
                    // becomes 0.
                    selected = Math.round(HealthSettings.getWeight() - 1.0f);
                    int maxIndex = kgValues.length - 1;
                    selected = selected > maxIndex ? maxIndex : selected < 0 ? 0 : selected;
                } else {
                    numberPickerView.setDisplayedValues(lbValues);
                    numberPickerView.setMinValue(0);
                    numberPickerView.setMaxValue(lbValues.length - 1);
                    // The weight is multiplied by LBS_PER_KG before rounding; if that product is
                    // 154.3 the index is 153 and the picker shows 154. Above 879 it is capped, and
                    // a negative index leaves selected at 0.
                    int lbIndex = Math.round(HealthSettings.getWeight() * HealthSettings.LBS_PER_KG) - 1;
                    int maxIndex = lbValues.length - 1;
                    if (lbIndex > maxIndex) {
                        selected = maxIndex;
                    } else if (lbIndex >= 0) {
                        selected = lbIndex;
                    }
                }
                numberPickerView.setValue(selected);
                dialog.findViewById(R.id.cancel).setOnClickListener(new DialogExitListener(this, dialog));
                dialog.findViewById(R.id.ok).setOnClickListener(new WeightPickerOkListener(this, numberPickerView, dialog));

                break;
            case R.id.why_not_work:
                intent = new Intent(getContext(), FAQActivity.class);
                startActivity(intent);
                return;
            // Unknown ids return here, so only cases that assigned a dialog reach show() below.
            default:
                return;
        }
        dialog.show();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MainActivity; the language label and
        // every dialog depend on this field.
        this.mainActivity = (MainActivity) context;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Opens a TimePickerDialog on the stored wake-up or sleep time. The offset is added to the
     * start of today and read back through Calendar as hour and minute, so an offset of 22.5 hours
     * opens at 22:30. The fragment itself receives the result in onTimeSet.
     */
    public final void showTimePicker(boolean wakeUp) {
        this.isWakeUp = wakeUp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(DateUtils.startOfToday() + (wakeUp ? HealthSettings.getWakeUpTime() : HealthSettings.getSleepTime())).longValue());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The clock style follows the device's 24-hour setting.
        new TimePickerDialog(getContext(), this, hour, minute, DateFormat.is24HourFormat(getContext())).show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String targetKey = "PREF_DRINK_TARGET";
        int match = -1;
        // clear() reports a null key under Robolectric (and to apps targeting Android 11), as on a data reset.
        if (key == null) {
            return;
        }
        // Only PREF_DRINK_TARGET matters here; the hash test is a quick filter and equals is the
        // real comparison, so any other key leaves the label alone.
        if (key.hashCode() == 686582740 && key.equals(targetKey)) {
            match = 0;
        }
        if (match == 0) {
            // The label is rebuilt from getDrinkTarget rather than from the passed prefs, with the
            // same formatting used in onCreateView.
            this.goalText.setText(HealthSettings.formatCapacity(HealthSettings.getDrinkTarget(), true));
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        TextView textView;
        // isWakeUp, set by showTimePicker, decides which setting and which label receive the
        // chosen time.
        if (this.isWakeUp) {
            HealthSettings.setWakeUpTime(DateUtils.timeToMillis(hourOfDay, minute));
            textView = this.wakeUpText;
        } else {
            HealthSettings.setSleepTime(DateUtils.timeToMillis(hourOfDay, minute));
            textView = this.bedtimeText;
        }
        // The label is rebuilt from the picked hour and minute, so it matches what was just saved
        // without reading the setting back.
        textView.setText(DateUtils.formatTime(Long.valueOf(DateUtils.startOfToday() + DateUtils.timeToMillis(hourOfDay, minute))));
        // Called after the time is saved, so any alarm work started here sees the new value.
        AlarmController.getInstance().refreshAlarms();
    }
}
