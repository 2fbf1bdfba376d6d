/*
 * One logged drink: when it happened, how much was drunk, and the cup used, kept as a CupVolume
 * built from the cup size and its customized flag. Records sort by time and travel as Parcelables.
 */
package app.drink.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.HealthSettings;

public class DrinkRecord implements Parcelable,Comparable {
    public static final Parcelable.Creator<DrinkRecord> CREATOR;
    public CupVolume cup;
    public long time;
    public float volume;

    /**
     * volume and cupVolume are stored separately, so the amount drunk need not equal the cup's
     * size.
     */
    public DrinkRecord(long time, float volume, float cupVolume, boolean customized) {
        this.cup = new CupVolume(cupVolume, customized);
        this.time = time;
        this.volume = volume;
    }

    /**
     * The order must match writeToParcel: the nested cup first, then time, then volume.
     */
    public DrinkRecord(Parcel parcel) {
        this.cup = parcel.readParcelable(CupVolume.class.getClassLoader());
        this.time = parcel.readLong();
        this.volume = parcel.readFloat();
    }

    public int describeContents() {
        return 0;
    }

    public final String getVolumeText() {
        return HealthSettings.formatCapacity(this.volume, true);
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.cup, i);
        parcel.writeLong(this.time);
        parcel.writeFloat(this.volume);
    }

    static {
        CREATOR = new DrinkRecordCreator();
    }

    public int compareTo(Object o) {
        // An earlier time sorts first, and records with equal times compare as 0 whatever their
        // volume or cup.
        if(((DrinkRecord) o).time < time)
            return 1;
        if(((DrinkRecord) o).time == time)
            return 0;
        return -1;
    }

    static class DrinkRecordCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new DrinkRecord(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new DrinkRecord[i];
        }

        public DrinkRecordCreator() {}
    }
}
