/*
 * Stores a set of weekdays as bits of one int and passes it through a Parcel as that single int.
 * bitForDay maps a day number to its bit, and getSelectedDays turns the stored bits back into a
 * set of bit values.
 */
package app.drink.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class WeekdayMask implements Parcelable {
    /**
     * For d from 1 to 7, BIT_VALUES[d - 1] equals bitForDay(d): day 1 gives 64 and days 2 to 7
     * give 1 to 32.
     */
    public static final int[] BIT_VALUES = new int[]{64, 1, 2, 4, 8, 16, 32};
    public static final Creator<WeekdayMask> CREATOR = new WeekdayMaskCreator();
    public int bits;

    public WeekdayMask(int bits) {
        this.bits = bits;
    }

    public WeekdayMask(Parcel parcel) {
        this.bits = parcel.readInt();
    }

    public static int bitForDay(int dayOfWeek) {
        // Example: dayOfWeek 2 gives (2 + 5) % 7 = 0, so bit 1; dayOfWeek 1 gives 6, so 64.
        return 1 << ((dayOfWeek + 5) % 7);
    }

    public final Set<Integer> getSelectedDays() {
        Set<Integer> hashSet = new HashSet();
        for (int i = 0; i < 7; i++) {
            // Only bits 0 to 6 are checked, so higher bits are ignored. The set holds bit values,
            // not indexes: bits 65 yields {1, 64}.
            if ((this.bits & (1 << i)) > 0) {
                hashSet.add(Integer.valueOf(1 << i));
            }
        }
        return hashSet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must match the Parcel constructor, which reads back this same single int.
        parcel.writeInt(this.bits);
    }

    static class WeekdayMaskCreator implements Creator {
        public WeekdayMaskCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new WeekdayMask(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new WeekdayMask[size];
        }
    }
}
