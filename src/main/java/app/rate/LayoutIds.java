package app.rate;

import com.valrato.water.reminder.app.R;

public final class LayoutIds {

	/**
	 * Layout id of the rating screen.
	 */
	public static final int activity_rate = R.layout.activity_rate;
}
