package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

/**
 * The user's health and reminder settings. Kept in a file of their own: a data reset clears it,
 * while the flags in "water_preference" survive. Volumes are stored in ml and weights in kg.
 */
public class HealthSettings {
    /**
     * 1 kg = 2.2046225 lb, so 70 kg is shown as round(154.32) = 154 lb.
     */
    public static final float LBS_PER_KG = 2.2046225f;
    /**
     * 1 ml = 0.0341647 fl oz, so 250 ml gives 8.54, which is shown as 8.5.
     */
    public static final float FL_OZ_PER_ML = 0.0341647f;

    public static SharedPreferences getPrefs() {
        return WaterApp.appContext.getSharedPreferences("health_setting", Context.MODE_PRIVATE);
    }

    /** 200 male, 201 female. */
    public static int getGender() {
        return getPrefs().getInt("PREF_GENDER", 200);
    }

    public static void setGender(int gender) {
        getPrefs().edit().putInt("PREF_GENDER", gender).commit();
    }

    /** In kg. */
    public static float getWeight() {
        return getPrefs().getFloat("PREF_WEIGHT", 70.0f);
    }

    public static void setWeight(float weight) {
        getPrefs().edit().putFloat("PREF_WEIGHT", weight).commit();
    }

    /** Weight unit: 101 kg, 100 lbs. */
    public static int getUnit() {
        return getPrefs().getInt("PREF_UNIT", 101);
    }

    public static void setUnit(int unit) {
        getPrefs().edit().putInt("PREF_UNIT", unit).commit();
    }

    /** Volume unit: 101 ml, 100 fl oz. */
    public static int getCapacity() {
        return getPrefs().getInt("PREF_CAPACITY", 101);
    }

    /** Milliseconds after midnight. */
    public static long getWakeUpTime() {
        // 21,600,000 ms is 6 hours, so the default is 06:00.
        return getPrefs().getLong("PREF_WAKE_UP_TIME", 21600000L);
    }

    public static void setWakeUpTime(long time) {
        getPrefs().edit().putLong("PREF_WAKE_UP_TIME", time).commit();
    }

    /** Milliseconds after midnight. */
    public static long getSleepTime() {
        // 79,200,000 ms is 22 hours, so the default is 22:00.
        return getPrefs().getLong("PREF_SLEEP_TIME", 79200000L);
    }

    public static void setSleepTime(long time) {
        getPrefs().edit().putLong("PREF_SLEEP_TIME", time).commit();
    }

    /** Daily goal in ml; until one is set, the target recommended for the weight and gender. */
    public static float getDrinkTarget() {
        // The default is computed again on each call, so it follows weight and gender changes
        // until a target is stored.
        return getPrefs().getFloat("PREF_DRINK_TARGET", getRecommendedTarget());
    }

    public static void setDrinkTarget(float target) {
        getPrefs().edit().putFloat("PREF_DRINK_TARGET", target).commit();
    }

    /** 35 ml per kg for men and 31 ml per kg for women, rounded to 10 ml. */
    public static float getRecommendedTarget() {
        // Any gender code other than 201 gets the male rate.
        float perKg = getGender() == 201 ? 31.0f : 35.0f;
        // Rounds to the nearest 10 ml: 70 kg male gives 2450, and 63 kg female gives 1953, stored
        // as 1950.
        return Math.round(getWeight() * perKg / 10.0f) * 10.0f;
    }

    public static void setCupVolume(float volume) {
        getPrefs().edit().putFloat("PREF_USER_CUP_VOLUME", volume).commit();
    }

    public static void setCupCustomized(boolean customized) {
        getPrefs().edit().putBoolean("PREF_USER_CUP_IS_CUSTOMIZE", customized).commit();
    }

    /** 300 off, 301 sound and vibrate, 302 vibrate only, 303 display only, 410 auto. */
    public static int getReminderMode() {
        return getPrefs().getInt("PREF_REMINDER_MODE", 410);
    }

    public static void setReminderMode(int mode) {
        getPrefs().edit().putInt("PREF_REMINDER_MODE", mode).commit();
    }

    public static String getReminderModeLabel() {
        int label;
        // Unknown codes, like 410, get the auto label.
        switch (getReminderMode()) {
            case 300:
                label = R.string.mode_turn_off;
                break;
            case 301:
                label = R.string.mode_sound_vibrate;
                break;
            case 302:
                label = R.string.mode_vibrate_only;
                break;
            case 303:
                label = R.string.mode_display_only;
                break;
            default:
                label = R.string.mode_auto;
        }
        return WaterApp.appContext.getString(label);
    }

    /** Never null: the bundled water_flow sound until another is chosen. */
    public static String getSoundUri() {
        return getPrefs().getString("PREF_REMINDER_SOUND_URI",
                "android.resource://" + WaterApp.appContext.getPackageName() + "/raw/water_flow");
    }

    public static void setReminderSoundUri(String uri) {
        getPrefs().edit().putString("PREF_REMINDER_SOUND_URI", uri).commit();
    }

    public static boolean isUnlockDrink() {
        return getPrefs().getBoolean("PREF_KEY_UNLOCK_DRINK", false);
    }

    public static void setUnlockDrink(boolean unlockDrink) {
        getPrefs().edit().putBoolean("PREF_KEY_UNLOCK_DRINK", unlockDrink).commit();
    }

    public static void setForcedStopped(boolean forcedStopped) {
        getPrefs().edit().putBoolean("PREF_KEY_HAS_FORCED_STOPPED", forcedStopped).commit();
    }

    /** Long.MAX_VALUE until a reminder has been armed. */
    public static long getExpectedNextDrinkRemindTime() {
        // With Long.MAX_VALUE as the default, a "now is past it" test stays false until a time is
        // stored.
        return getPrefs().getLong("PREF_KEY_EXPECTED_NEXT_DRINK_REMIND_TIME", Long.MAX_VALUE);
    }

    public static boolean isFurtherReminderEnabled() {
        return getPrefs().getBoolean("PREF_FURTHER_REMINDER_ENABLE", false);
    }

    /** ml in the chosen volume unit. */
    public static float toUnitValue(float ml) {
        // Any capacity code other than 100 is treated as ml, with no conversion.
        return getCapacity() == 100 ? ml * FL_OZ_PER_ML : ml;
    }

    public static String getCapacityLabel() {
        return WaterApp.appContext.getString(getCapacity() == 100 ? R.string.d0 : R.string.es);
    }

    /** A volume in the chosen volume unit: whole ml, or fl oz to one decimal. */
    public static String formatCapacity(float ml, boolean withUnit) {
        // ml is rounded to whole numbers, so 249.6 gives "250"; in fl oz, 250 ml gives "8.5".
        String value = getCapacity() == 100 ? formatDecimal(toUnitValue(ml)) : String.valueOf(Math.round(ml));
        return withUnit ? value + " " + getCapacityLabel() : value;
    }

    /**
     * The guide's amount, in the unit chosen with the weight (its label is shown beside it): the
     * daily target whole, an amount per drink in fl oz to one decimal.
     */
    public static String formatAmount(float ml, boolean target) {
        // Any unit code other than 100 prints the ml value rounded, with no conversion.
        if (getUnit() != 100) {
            return String.valueOf(Math.round(ml));
        }
        // A 2450 ml target gives round(83.70) = "84"; a 250 ml drink gives "8.5".
        return target ? String.valueOf(Math.round(ml * FL_OZ_PER_ML)) : formatDecimal(ml * FL_OZ_PER_ML);
    }

    /** A weight given in kg, in the chosen weight unit with its label. */
    public static String formatWeight(float kg) {
        if (getUnit() == 100) {
            // 70 kg gives "154" followed by the label.
            return Math.round(kg * LBS_PER_KG) + " " + WaterApp.appContext.getString(R.string.eg);
        }
        return Math.round(kg) + " " + WaterApp.appContext.getString(R.string.ed);
    }

    public static String getUnitSummary() {
        return WaterApp.appContext.getString(getUnit() == 100 ? R.string.eg : R.string.ed) + ", " + getCapacityLabel();
    }

    private static String formatDecimal(float value) {
        // Rounds to one decimal and drops a trailing ".0", so 8.04 gives "8" and 8.54 gives "8.5".
        float rounded = Math.round(value * 10.0f) / 10.0f;
        return rounded == Math.round(rounded) ? String.valueOf(Math.round(rounded)) : String.valueOf(rounded);
    }
}
