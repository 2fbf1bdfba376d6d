/*
 * Constants copying the drawable resource ids of the rating screen: two backgrounds, empty and
 * filled star backgrounds, and plain and selected images for each of the five stars.
 */
package app.rate;

import com.valrato.water.reminder.app.R;

/**
 * Drawable ids of the rating screen.
 */
public final class StarIconIds {

	public static final int bg_act_rate = R.drawable.bg_act_rate;
	public static final int bg_rate = R.drawable.bg_rate;

	/**
	 * Plain images; a star click sets these on every star above the chosen rating.
	 */
	public static final int ic_star_1 = R.drawable.ic_star_1;
	public static final int ic_star_2 = R.drawable.ic_star_2;
	public static final int ic_star_3 = R.drawable.ic_star_3;
	public static final int ic_star_4 = R.drawable.ic_star_4;
	public static final int ic_star_5 = R.drawable.ic_star_5;

	/**
	 * Selected images; a click on star k sets these on stars one through k, e.g. a click on star
	 * three sets sel_1 to sel_3.
	 */
	public static final int ic_star_sel_1 = R.drawable.ic_star_sel_1;
	public static final int ic_star_sel_2 = R.drawable.ic_star_sel_2;
	public static final int ic_star_sel_3 = R.drawable.ic_star_sel_3;
	public static final int ic_star_sel_4 = R.drawable.ic_star_sel_4;
	public static final int ic_star_sel_5 = R.drawable.ic_star_sel_5;

	public static final int bg_star_empty = R.drawable.bg_star_empty;
	public static final int bg_star_filled = R.drawable.bg_star_filled;
}
