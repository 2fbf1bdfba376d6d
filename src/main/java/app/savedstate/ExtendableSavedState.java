/*
 * Saved view state that carries, beside the wrapped super state, a map from string keys to
 * Bundles. Writing puts the super state, a count, the keys and the Bundles in that order; the
 * Parcel constructor reads them back in the same order and rebuilds the map by index.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

	public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator();
	public final SimpleArrayMap<String, Bundle> states;

	public ExtendableSavedState(Parcel source, ClassLoader loader, ExtendableSavedStateCreator creator) {
		super(source, loader);

		// The count must come first because readStringArray and readTypedArray fill arrays already
		// sized to it.
		final int N = source.readInt();
		final String[] keys = new String[N];
		source.readStringArray(keys);

		final Bundle[] states = new Bundle[N];
		source.readTypedArray(states, Bundle.CREATOR);

		this.states = new SimpleArrayMap<>(N);

		// Keys and Bundles pair by index, e.g. keys [a, b] with Bundles [x, y] give a→x and b→y.
		for(int i = 0; i < N; i++) {
			this.states.put(keys[i], states[i]);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(getSuperState(), flags);

		// With an empty map this writes 0 and two zero-length arrays.
		final int N = states.size();
		dest.writeInt(N);

		final String[] keys = new String[N];
		final Bundle[] states = new Bundle[N];

		for(int i = 0; i < N; i++) {
			keys[i] = this.states.keyAt(i);
			states[i] = this.states.valueAt(i);
		}

		dest.writeStringArray(keys);
		dest.writeTypedArray(states, 0);
	}

	public ExtendableSavedState(Parcelable superState) {
		super(superState);
		states = new SimpleArrayMap<>();
	}

	@Override
	public String toString() {
		return new StringBuilder("ExtendableSavedState{")
				.append(Integer.toHexString(System.identityHashCode(this)))
				.append(" states=").append(states)
				.append("}").toString();
	}
}
