/*
 * Summarises one day of drinking: the total drunk, that day's target, the day's date and wake-up
 * time, and how many drinks were logged. DailyRecordsLoader builds these from a grouped query, and
 * they order by date and pass between components as Parcelables.
 */
package app.drink.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DailyRecord implements Parcelable, Comparable {
    public static final Parcelable.Creator<DailyRecord> CREATOR;
    public float totalVolume;
    public float targetVolume;
    public long date;
    public long wakeUpTime;
    public int count;

    public DailyRecord(float totalVolume, float targetVolume, long date, long wakeUpTime, int count) {
        this.totalVolume = totalVolume;
        this.targetVolume = targetVolume;
        this.date = date;
        this.wakeUpTime = wakeUpTime;
        this.count = count;
    }

    /**
     * Reads the five fields in exactly the order writeToParcel writes them: two floats, two longs,
     * then the int. Changing either side alone corrupts every field after the change.
     */
    public DailyRecord(Parcel parcel) {
        this.totalVolume = parcel.readFloat();
        this.targetVolume = parcel.readFloat();
        this.date = parcel.readLong();
        this.wakeUpTime = parcel.readLong();
        this.count = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() + ", totalDrinkVolume: " + this.totalVolume + ", targetDrinkVolume: " + this.targetVolume + ", date: " + this.date + ", wakeUpTime" + this.wakeUpTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.totalVolume);
        parcel.writeFloat(this.targetVolume);
        parcel.writeLong(this.date);
        parcel.writeLong(this.wakeUpTime);
        parcel.writeInt(this.count);
    }

    @Override
    public int compareTo(Object o) {
        // Only date decides the order, earliest first, so two records for the same date compare
        // equal whatever their volumes. Passing anything other than a DailyRecord throws
        // ClassCastException.
        int i = (this.date > ((DailyRecord) o).date ? 1 : (this.date == ((DailyRecord) o).date ? 0 : -1));
        if (i > 0) {
            return 1;
        }
        if (i == 0) {
            return 0;
        }
        return -1;
    }

    static {
        CREATOR = new DailyRecordCreator();
    }

    static class DailyRecordCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new DailyRecord(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new DailyRecord[i];
        }

        public DailyRecordCreator() {}
    }
}
