package app.tabs;

import android.animation.ValueAnimator;

import b.h.h.o;

import com.google.android.material.tabs.TabLayout;

import d.d.b.b.a.a_2;

/**
 * On each frame, interpolates a color and a second int between their start and end values for one
 * tab.
 */
public class TabColorAnimator implements ValueAnimator.AnimatorUpdateListener {

	public final TabLayout.e tab;
	public final int startColor;
	public final int endColor;
	public final int startValue;
	public final int endValue;

	public TabColorAnimator(TabLayout.e tab, int startColor, int endColor, int startValue, int endValue) {
		this.tab = tab;
		this.startColor = startColor;
		this.endColor = endColor;
		this.startValue = startValue;
		this.endValue = endValue;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		final float fraction = animator.getAnimatedFraction();
		TabLayout.e tab = this.tab;
		int color = a_2.a(startColor, endColor, fraction);
		int value = a_2.a(startValue, endValue, fraction);
		// Writes the fields and calls o.y only on frames where either value changed.
		if (color != tab.g || value != tab.h_3) {
			tab.g = color;
			tab.h_3 = value;
			o.y(tab);
		}
	}
}
