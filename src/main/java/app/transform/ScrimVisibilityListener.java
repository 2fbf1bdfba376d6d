package app.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.transformation.FabTransformationScrimBehavior;

public class ScrimVisibilityListener extends AnimatorListenerAdapter {

	public final boolean visible;
	public final View view;
	public ScrimVisibilityListener(FabTransformationScrimBehavior behavior, boolean visible, View scrim) {
		this.visible = visible;
		this.view = scrim;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Showing happens at start and hiding at end, so the scrim stays on screen for the whole
		// animation either way.
		if (visible) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!visible) {
			view.setVisibility(View.INVISIBLE);
		}
	}
}
