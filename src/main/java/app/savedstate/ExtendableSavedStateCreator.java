/*
 * Parcelable creator for ExtendableSavedState; both createFromParcel forms delegate to the Parcel
 * constructor, the plain one with a null class loader, and newArray returns a null-filled array of
 * the given size.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {

	@Override
	public ExtendableSavedState createFromParcel(Parcel source) {
		return new ExtendableSavedState(source, null, null);
	}

	@Override
	public ExtendableSavedState[] newArray(int size) {
		return new ExtendableSavedState[size];
	}

	@Override
	public ExtendableSavedState createFromParcel(Parcel source, ClassLoader classLoader) {
		return new ExtendableSavedState(source, classLoader, null);
	}
}
