package app.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import d.d.b.b.g.e;

public class RevealEndListener extends AnimatorListenerAdapter {

	public final e revealView;

	public RevealEndListener(FabTransformationBehavior behavior, e revealView) {
		this.revealView = revealView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		e.d_2 revealInfo = revealView.getRevealInfo();
		// At the end, c is set to Float.MAX_VALUE and the info is passed back through
		// setRevealInfo.
		revealInfo.c = Float.MAX_VALUE;
		revealView.setRevealInfo(revealInfo);
	}
}
