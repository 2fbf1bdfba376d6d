/*
 * Describes a drinking cup by its volume and by whether the user set it, and maps it to a name and
 * to add and selected icons. The preset sizes 125, 150, 175, 200, 300 and 400 each get their own
 * name and icons. A customized cup always gets the custom ones, and any other volume falls back to
 * the 100 variants. Instances travel between components as Parcelables, writing the float volume
 * and then a one-byte flag.
 */
package app.drink.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.HealthSettings;

import com.valrato.water.reminder.app.R;

public class CupVolume implements Parcelable{
    public static final Parcelable.Creator<CupVolume> CREATOR;

    public float volume;
    public boolean customized;

    public CupVolume(float volume, boolean customized) {
        this.volume = volume;
        this.customized = customized;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; marker is not read, and
     * CREATOR passes null for it.
     */
    public CupVolume(Parcel parcel, ParcelMarker marker) {
        this.volume = parcel.readFloat();
        this.customized = parcel.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.volume);
        parcel.writeByte((byte) (this.customized ? 1 : 0));
    }

    /**
     * Both fields must match exactly, and the float is compared with ==, so 150.0 and 150.0001
     * differ even though both round to the 150 preset.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CupVolume)) return false;
        return ((CupVolume) o).volume == this.volume && ((CupVolume) o).customized == this.customized;
    }

    public final String getCupName() {
        // The flag is checked before the volume, so a customized cup of 200 gives cup0, not
        // cup200.
        if (this.customized) return "cup0";
        // Math.round picks the case: 124.6 rounds to 125 for cup125, while 250 matches no case and
        // falls back to cup100.
        switch (Math.round(this.volume)) {
            case 125:
                return "cup125";
            case 150:
                return "cup150";
            case 175:
                return "cup175";
            case 200:
                return "cup200";
            case 300:
                return "cup300";
            case 400:
                return "cup400";
            default:
                return "cup100";
        }
    }

    public final String getVolumeText() {
        return HealthSettings.formatCapacity(this.volume, true);
    }

    public final int getAddIconRes() {
        // Uses the same mapping as getCupName, so a volume that gives cupN also gets the icons for
        // that size.
        if (this.customized) return R.drawable.ic_cup_customize_add_2;
        switch (Math.round(this.volume)) {
            case 125:
                return R.drawable.ic_cup_125ml_add;
            case 150:
                return R.drawable.ic_cup_150ml_add;
            case 175:
                return R.drawable.ic_cup_175ml_add;
            case 200:
                return R.drawable.ic_cup_200ml_add;
            case 300:
                return R.drawable.ic_cup_300ml_add;
            case 400:
                return R.drawable.ic_cup_400ml_add;
            default:
                return R.drawable.ic_cup_100ml_add;
        }
    }

    public final int getSelectedIconRes() {
        if (this.customized) return R.drawable.ic_cup_customize_selected;
        switch (Math.round(this.volume)) {
            case 125:
                return R.drawable.ic_cup_125ml_selected;
            case 150:
                return R.drawable.ic_cup_150ml_selected;
            case 175:
                return R.drawable.ic_cup_175ml_selected;
            case 200:
                return R.drawable.ic_cup_200ml_selected;
            case 300:
                return R.drawable.ic_cup_300ml_selected;
            case 400:
                return R.drawable.ic_cup_400ml_selected;
            default:
                return R.drawable.ic_cup_100ml_selected;
        }
    }

    static {
        CREATOR = new CupVolumeCreator();
    }

    static class CupVolumeCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new CupVolume(parcel, null);
        }

        @Override
        public Object[] newArray(int i) {
            return new CupVolume[i];
        }

        public CupVolumeCreator() {}
    }
}
