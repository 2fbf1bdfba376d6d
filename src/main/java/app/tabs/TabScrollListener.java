package app.tabs;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabScrollListener implements ValueAnimator.AnimatorUpdateListener {

	public final TabLayout layout;

	public TabScrollListener(TabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The animator must yield Integer values, e.g. from ValueAnimator.ofInt, or this cast
		// throws; y stays 0.
		layout.scrollTo((Integer) animator.getAnimatedValue(), 0);
	}
}
