/*
 * Constants copying the rating screen's string resource ids; the star listeners read rate_thanks
 * from here for their toast.
 */
package app.rate;

import com.valrato.water.reminder.app.R;

public final class StringIds {

	/**
	 * String ids of the rating screen.
	 */
	public static final int rate_close = R.string.rate_close;
	public static final int rate_content = R.string.rate_content;
	public static final int rate_late = R.string.rate_late;
	public static final int rate_thanks = R.string.rate_thanks;
}
