package app.rate;

/**
 * Hardcoded view ids; they must stay equal to the ids generated for the layout.
 */
public final class ViewIds {

	public static final int btn_close = 2131230785;
	public static final int btn_late = 2131230787;
	public static final int tv_title = 2131231230;
	public static final int tv_content = 2131231224;
	public static final int rate_bar = 2131231059;
	public static final int star_1 = 2131231139;
	public static final int star_2 = 2131231140;
	public static final int star_3 = 2131231141;
	public static final int star_4 = 2131231142;
	public static final int star_5 = 2131231143;
}
