package app.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public class ExpandEndListener extends AnimatorListenerAdapter {

	public final ExpandableTransformationBehavior behavior;

	public ExpandEndListener(ExpandableTransformationBehavior behavior) {
		this.behavior = behavior;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Clears b_4 when the animation ends; Android also calls this after a cancel.
		behavior.b_4 = null;
	}
}
