package app.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

import d.d.b.b.g.e;

public class RevealOverlayListener extends AnimatorListenerAdapter {

	public final e revealView;
	public final Drawable overlay;


	public RevealOverlayListener(FabTransformationBehavior behavior, e revealView, Drawable overlay) {
		this.revealView = revealView;
		this.overlay = overlay;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The overlay is set only for the animation's span: installed at start, removed at end,
		// which also runs after a cancel.
		revealView.setCircularRevealOverlayDrawable(overlay);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		revealView.setCircularRevealOverlayDrawable(null);
	}
}
