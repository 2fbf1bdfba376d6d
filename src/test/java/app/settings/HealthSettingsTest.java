/*
 * Tests how HealthSettings turns stored millilitre and kilogram values into text in the chosen
 * units, how it picks the daily drink target, and its sound and reminder-mode defaults. Each test
 * first checks the default metric output. It then changes a preference directly or through a
 * setter and checks the same calls again.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import app.AppTestBase;

import org.junit.Test;

public class HealthSettingsTest extends AppTestBase {

    @Test
    public void volumesFollowTheCapacityUnit() {
        assertEquals("250 ml", HealthSettings.formatCapacity(250, true));
        assertEquals("ml", HealthSettings.getCapacityLabel());
        // Storing 100 under PREF_CAPACITY switches volumes to fluid ounces. The same 250 ml then
        // reads "8.5 fl oz".
        HealthSettings.getPrefs().edit().putInt("PREF_CAPACITY", 100).commit();
        assertEquals("8.5 fl oz", HealthSettings.formatCapacity(250, true));
        // With false the unit suffix is dropped. The 68.33 fl oz that 2000 ml converts to is
        // rounded to one decimal.
        assertEquals("68.3", HealthSettings.formatCapacity(2000, false));
        assertEquals(68.33f, HealthSettings.toUnitValue(2000), 0.01f);
    }

    @Test
    public void weightsFollowTheWeightUnit() {
        assertEquals("70 kg", HealthSettings.formatWeight(70));
        assertEquals("kg, ml", HealthSettings.getUnitSummary());
        // setUnit(100) switches only the weight unit: 70 kg becomes 154 lbs. The summary still
        // ends in "ml" because the capacity preference is unchanged.
        HealthSettings.setUnit(100);
        assertEquals("154 lbs", HealthSettings.formatWeight(70));
        assertEquals("lbs, ml", HealthSettings.getUnitSummary());
    }

    @Test
    public void guideAmountsFollowTheUnitChosenWithTheWeight() {
        assertEquals("2450", HealthSettings.formatAmount(2450, true));
        // Guide amounts switch with setUnit, not with PREF_CAPACITY. With true, 2450 is shown as a
        // whole 84; with false, 223 keeps one decimal as 7.6.
        HealthSettings.setUnit(100);
        assertEquals("84", HealthSettings.formatAmount(2450, true));
        assertEquals("7.6", HealthSettings.formatAmount(223, false));
    }

    @Test
    public void targetIsRecommendedFromWeightAndGenderUntilSet() {
        // With the default gender the recommendation is 35 ml per kg, so 70 kg gives 2450.
        HealthSettings.setWeight(70);
        assertEquals(2450f, HealthSettings.getDrinkTarget(), 0);
        // Gender 201 lowers the rate to 31 ml per kg, so 60 kg gives 1860.
        HealthSettings.setGender(201);
        HealthSettings.setWeight(60);
        assertEquals(1860f, HealthSettings.getDrinkTarget(), 0);
        // Once a target is set, a new weight no longer changes it. The recommendation still
        // follows the weight: 90 × 31 = 2790.
        HealthSettings.setDrinkTarget(2000);
        HealthSettings.setWeight(90);
        assertEquals(2000f, HealthSettings.getDrinkTarget(), 0);
        assertEquals(2790f, HealthSettings.getRecommendedTarget(), 0);
    }

    @Test
    public void soundDefaultsToTheBundledWaterFlow() {
        // By default the sound URI names the bundled raw resource, and the reminder mode reads
        // "Auto" until setReminderMode(300) turns it off.
        assertEquals("android.resource://com.valrato.water.reminder.app/raw/water_flow", HealthSettings.getSoundUri());
        assertEquals("Auto", HealthSettings.getReminderModeLabel());
        HealthSettings.setReminderMode(300);
        assertEquals("Turned off", HealthSettings.getReminderModeLabel());
    }
}
