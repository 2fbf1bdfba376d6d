/*
 * A time of day with a weekday repeat mask and an on/off flag, built from an hour and minute or
 * from milliseconds since midnight. Ordering and comparison look only at the hour and minute.
 * Instances travel as Parcelables, with the nested mask written first.
 */
package app.drink.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.chart.axis.DateUtils;

public class TimeOfDay implements Parcelable,Comparable{
    public static final Parcelable.Creator<TimeOfDay> CREATOR;
    public WeekdayMask repeatDays;
    public int hour;
    public boolean enabled;
    public int minute;

    public TimeOfDay(int hour, int minute) {
        // 127: all seven days
        this.repeatDays = new WeekdayMask(127);
        this.hour = hour;
        this.minute = minute;
        this.enabled = true;
    }

    public TimeOfDay(long time) {
        // Example: 27,000,000 ms gives hour 7 and minute 30. A day or more is not wrapped, so
        // 90,000,000 gives hour 25.
        this.hour = (int) (time / 3600000L);
        this.minute = (int) ((time % 3600000L) / 60000L);
        this.repeatDays = new WeekdayMask(127);
        this.enabled = true;
    }

    /**
     * Reads in writeToParcel's order: the mask, hour, minute, then the enabled byte; marker is not
     * read.
     */
    public TimeOfDay(Parcel parcel, ParcelMarker marker) {
        this.repeatDays = parcel.readParcelable(WeekdayMask.class.getClassLoader());
        this.hour = parcel.readInt();
        this.minute = parcel.readInt();
        this.enabled = parcel.readByte() != 0;
    }

    public final long getMillisOfDay() {
        return DateUtils.timeToMillis(this.hour, this.minute);
    }

    public final int compareWithTime(TimeOfDay timeOfDay) {
        // repeatDays and enabled are ignored, so 7:30 disabled and 7:30 enabled compare as 0.
        return DateUtils.timeToMillis(this.hour, this.minute) > DateUtils.timeToMillis(timeOfDay.hour, timeOfDay.minute) ? 1 : DateUtils.timeToMillis(this.hour, this.minute) == DateUtils.timeToMillis(timeOfDay.hour, timeOfDay.minute) ? 0 : -1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.repeatDays, i);
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
    }

    static {
        CREATOR = new TimeOfDayCreator();
    }
    public int compareTo(Object obj) {
        // Throws ClassCastException for anything other than a TimeOfDay.
        return compareWithTime((TimeOfDay) obj);
    }

    static class TimeOfDayCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new TimeOfDay(parcel, null);
        }

        @Override
        public Object[] newArray(int i) {
            return new TimeOfDay[i];
        }

        public TimeOfDayCreator() {}
    }
}
