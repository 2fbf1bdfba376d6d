package app.rate;

/**
 * Hardcoded drawable ids; they must equal the ids produced when resources are built, or the wrong
 * images load.
 */
public final class StarIconIds {

	public static final int bg_act_rate = 2131165289;
	public static final int bg_rate = 2131165297;

	public static final int ic_star_1 = 2131165399;
	public static final int ic_star_2 = 2131165400;
	public static final int ic_star_3 = 2131165401;
	public static final int ic_star_4 = 2131165402;
	public static final int ic_star_5 = 2131165403;

	/**
	 * Selected variants: a click shows these for every star up to the tapped one.
	 */
	public static final int ic_star_sel_1 = 2131165404;
	public static final int ic_star_sel_2 = 2131165405;
	public static final int ic_star_sel_3 = 2131165406;
	public static final int ic_star_sel_4 = 2131165407;
	public static final int ic_star_sel_5 = 2131165408;

	public static final int bg_star_empty = 2131165300;
	public static final int bg_star_filled = 2131165301;
}
