package app.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.tabs.TabLayout;

public class TabResetListener extends AnimatorListenerAdapter {
	public final TabLayout.e tab;
	public final int position;

	public TabResetListener(TabLayout.e tab, int position) {
		this.tab = tab;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Android also calls onAnimationEnd after a cancel, so these values are set either way.
		tab.d_3 = position;
		tab.e = 0;
	}
}
