package app.transform;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

	public final View view;

	public RevealInvalidateListener(FabTransformationBehavior behavior, View view) {
		this.view = view;
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		// Invalidates on every animation frame so the view is redrawn as values change.
		view.invalidate();
	}
}
