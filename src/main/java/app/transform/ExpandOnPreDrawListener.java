package app.transform;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.transformation.ExpandableBehavior;

import d.d.b.b.h.b_2;

public class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	public final ExpandableBehavior behavior;
	public final int expectedState;
	public final b_2 transform;
	public final View view;

	public ExpandOnPreDrawListener(ExpandableBehavior behavior, View view, int expectedState, b_2 transform) {
		this.behavior = behavior;
		this.view = view;
		this.expectedState = expectedState;
		this.transform = transform;
	}

	public boolean onPreDraw() {
		// Removed first so the body runs only on the first pre-draw after registration.
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		// Acts only if behavior.a still equals the state expected when this listener was
		// registered.
		if (behavior.a == expectedState) {
			this.behavior.a((View) transform, view, transform.a(), false);
		}

		// Returning false cancels the current drawing pass.
		return false;
	}
}
