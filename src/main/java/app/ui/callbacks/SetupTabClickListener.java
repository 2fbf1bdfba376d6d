/*
 * Handles taps on the four setup step tabs. First it stores the input of the step being left in
 * HealthSettings: gender on step 1, weight and unit on step 2, wake-up time on step 3 and bed time
 * on step 4. It then switches on the tapped tab and updates the step index and tab icons. Some
 * cases call an activity method that shows the step; others show the two panels involved and play
 * their animators together. The store runs even when the tapped tab is already the current one.
 */
package app.ui.callbacks;

import android.animation.AnimatorSet;
import android.view.View;

import app.settings.HealthSettings;
import app.ui.ScreenUtils;
import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SetupActivity;

public class SetupTabClickListener implements View.OnClickListener {

    public final SetupActivity activity;

    public SetupTabClickListener(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    public void onClick(View view) {
        AnimatorSet animatorSet;
        int unit;
        float weight;
        int gender;
        int id = view.getId();
        // Save the input of the current step before switching tabs
        if (SetupActivity.getStepIndex(this.activity) != 1) {
            if (SetupActivity.getStepIndex(this.activity) == 2) {
                // Picker index 0 selects unit 101 and keeps the weight as given. Any other index
                // selects unit 100 and treats the value as pounds.
                if (SetupActivity.getWeightUnitPicker(this.activity).getValue() == 0) {
                    unit = 101;
                } else {
                    unit = 100;
                }
                HealthSettings.setUnit(unit);
                if (SetupActivity.getWeightUnitPicker(this.activity).getValue() == 0) {
                    // Picker values are offset by one, so index 69 stores weight 70. The other
                    // unit divides that by LBS_PER_KG.
                    weight = SetupActivity.getWeightPicker(this.activity).getValue() + 1;
                } else {
                    // Convert pounds to kilograms
                    weight = (SetupActivity.getWeightPicker(this.activity).getValue() + 1) / HealthSettings.LBS_PER_KG;
                }
                HealthSettings.setWeight(weight);
            } else if (SetupActivity.getStepIndex(this.activity) == 3) {
                // The time is stored as milliseconds from 0:00. Example: 7:30 gives 7*3,600,000 +
                // 30*60,000 = 27,000,000.
                HealthSettings.setWakeUpTime((long) ((SetupActivity.getWakeHourPicker(this.activity).getValue() * 60 * 60 * 1000) + (SetupActivity.getWakeMinutePicker(this.activity).getValue() * 60 * 1000)));
            } else if (SetupActivity.getStepIndex(this.activity) == 4) {
                // The same encoding is used here, so 22:45 gives 81,900,000.
                HealthSettings.setSleepTime((long) ((SetupActivity.getBedHourPicker(this.activity).getValue() * 60 * 60 * 1000) + (SetupActivity.getBedMinutePicker(this.activity).getValue() * 60 * 1000)));
            }
        } else {
            // Gender is read from the female label's text color: color R.color.ec means 200, any
            // other color means 201. The wake-up case below shows the female image for 201.
            if (SetupActivity.getFemaleLabel(this.activity).getCurrentTextColor() == ScreenUtils.getColorCompat(R.color.ec)) {
                gender = 200;
            } else {
                gender = 201;
            }
            HealthSettings.setGender(gender);
        }
        // Cases that return show their step through an activity method. Only the gender and
        // wake-up cases break out to start the animator set at the end.
        switch (id) {
            case R.id.tab_ic_bed_time:
                // Tapping the current tab does nothing beyond the store above.
                if (SetupActivity.getStepIndex(this.activity) == 4) {
                    return;
                }
                // Moving to bed time marks all three earlier tabs done, whichever step was left.
                SetupActivity.setStepIndex(this.activity, 4);
                SetupActivity.getGenderTab(this.activity).setImageResource(R.drawable.ic_gender_done);
                SetupActivity.getWeightTab(this.activity).setImageResource(R.drawable.ic_weight_done);
                SetupActivity.getWakeUpTab(this.activity).setImageResource(R.drawable.ic_wakeup_done);
                SetupActivity.getBedTimeTab(this.activity).setImageResource(R.drawable.ic_bedtime_selected);
                this.activity.showBedTimeStep();
                return;
            case R.id.tab_ic_gender:
                if (SetupActivity.getStepIndex(this.activity) == 1) {
                    return;
                }
                // Only the tab of the step being left goes back to its done icon.
                if (SetupActivity.getStepIndex(this.activity) == 2) {
                    SetupActivity.getWeightTab(this.activity).setImageResource(R.drawable.ic_weight_done);
                } else if (SetupActivity.getStepIndex(this.activity) == 3) {
                    SetupActivity.getWakeUpTab(this.activity).setImageResource(R.drawable.ic_wakeup_done);
                } else if (SetupActivity.getStepIndex(this.activity) == 4) {
                    SetupActivity.getBedTimeTab(this.activity).setImageResource(R.drawable.ic_bedtime_done);
                }
                SetupActivity.setStepIndex(this.activity, 1);
                SetupActivity.getGenderTab(this.activity).setImageResource(R.drawable.ic_gender_selected);
                SetupActivity.getWeightTab(this.activity).setImageResource(R.drawable.ic_weight_done);
                // All step panels are hidden, then gender and weight are shown so the backward
                // transition can play between them.
                this.activity.hideAllSteps();
                SetupActivity.getGenderPanel(this.activity).setVisibility(View.VISIBLE);
                SetupActivity.getWeightPanel(this.activity).setVisibility(View.VISIBLE);
                SetupActivity.getTitleLabel(this.activity).setText(this.activity.getString(R.string.j7));
                SetupActivity.getSubtitleLabel(this.activity).setText(this.activity.getString(R.string.j8));
                animatorSet = new AnimatorSet();
                // Both animators here get true, unlike the forward wake-up case below, which
                // passes false.
                animatorSet.playTogether(SetupActivity.createGenderSlideAnimator(this.activity, true), SetupActivity.createWeightAnimator(this.activity, true));
                break;
            case R.id.tab_ic_wake_up:
                if (SetupActivity.getStepIndex(this.activity) < 3) {
                    // Setting the index before inflateCurrentStep makes the wake-up step the one
                    // that is inflated.
                    SetupActivity.setStepIndex(this.activity, 3);
                    SetupActivity.getGenderTab(this.activity).setImageResource(R.drawable.ic_gender_done);
                    SetupActivity.getWeightTab(this.activity).setImageResource(R.drawable.ic_weight_done);
                    SetupActivity.getWakeUpTab(this.activity).setImageResource(R.drawable.ic_wakeup_selected);
                    // The current step is inflated before its panels are used; hideAllSteps follows
                    // and the two panels in the transition are shown.
                    this.activity.inflateCurrentStep();
                    this.activity.hideAllSteps();
                    SetupActivity.getWeightPanel(this.activity).setVisibility(View.VISIBLE);
                    SetupActivity.getWakeUpPanel(this.activity).setVisibility(View.VISIBLE);
                    SetupActivity.getTitleLabel(this.activity).setText(this.activity.getString(R.string.wake_up_time));
                    SetupActivity.getSubtitleLabel(this.activity).setText(this.activity.getString(R.string.j8));
                    // The image follows the stored gender, which this same click may have just
                    // written when leaving step 1.
                    SetupActivity.getWakeUpImage(this.activity).setImageResource(HealthSettings.getGender() == 201 ? R.drawable.ic_wake_up_time_female : R.drawable.ic_wake_up_time_male);
                    animatorSet = new AnimatorSet();
                    animatorSet.playTogether(this.activity.weightToWakeUpAnimator(false), this.activity.wakeUpAnimator(false));
                    break;
                } else if (SetupActivity.getStepIndex(this.activity) != 3) {
                    // Only a step above 3 reaches here, moving back from bed time to wake-up.
                    SetupActivity.setStepIndex(this.activity, 3);
                    SetupActivity.getWakeUpTab(this.activity).setImageResource(R.drawable.ic_wakeup_selected);
                    SetupActivity.getBedTimeTab(this.activity).setImageResource(R.drawable.ic_bedtime_done);
                    this.activity.hideAllSteps();
                    SetupActivity.getWakeUpPanel(this.activity).setVisibility(View.VISIBLE);
                    SetupActivity.getBedTimePanel(this.activity).setVisibility(View.VISIBLE);
                    SetupActivity.getTitleLabel(this.activity).setText(this.activity.getString(R.string.wake_up_time));
                    SetupActivity.getSubtitleLabel(this.activity).setText(this.activity.getString(R.string.bed_time));
                    animatorSet = new AnimatorSet();
                    animatorSet.playTogether(SetupActivity.createWakeUpToBedTimeAnimator(this.activity, true), SetupActivity.createBedTimeAnimator(this.activity, true));
                    break;
                } else {
                    return;
                }
            case R.id.tab_ic_weight:
                // From step 1 the weight tab is enabled before it is selected. From step 3 or 4
                // the tab being left goes back to its done icon.
                if (SetupActivity.getStepIndex(this.activity) < 2) {
                    SetupActivity.getGenderTab(this.activity).setImageResource(R.drawable.ic_gender_done);
                    SetupActivity.getWeightTab(this.activity).setEnabled(true);
                } else if (SetupActivity.getStepIndex(this.activity) == 2) {
                    return;
                } else {
                    if (SetupActivity.getStepIndex(this.activity) == 3) {
                        SetupActivity.getWakeUpTab(this.activity).setImageResource(R.drawable.ic_wakeup_done);
                    } else if (SetupActivity.getStepIndex(this.activity) == 4) {
                        SetupActivity.getBedTimeTab(this.activity).setImageResource(R.drawable.ic_bedtime_done);
                    }
                }
                SetupActivity.setStepIndex(this.activity, 2);
                SetupActivity.getWeightTab(this.activity).setImageResource(R.drawable.ic_weight_selected);
                this.activity.showWeightStep();
                return;
            // Any other view id returns after the store and changes nothing else.
            default:
                return;
        }
        // Reached only from the gender and wake-up cases, both of which assign animatorSet.
        animatorSet.start();
    }
}
