/*
 * Constants copying view ids from the rating layout: the close and later buttons, the title and
 * content text, the rating bar and the five star views.
 */
package app.rate;

import com.valrato.water.reminder.app.R;

/**
 * View ids of the rating layout.
 */
public final class ViewIds {

	public static final int btn_close = R.id.btn_close;
	public static final int btn_late = R.id.btn_late;
	public static final int tv_title = R.id.tv_title;
	public static final int tv_content = R.id.tv_content;
	public static final int rate_bar = R.id.rate_bar;
	public static final int star_1 = R.id.star_1;
	public static final int star_2 = R.id.star_2;
	public static final int star_3 = R.id.star_3;
	public static final int star_4 = R.id.star_4;
	public static final int star_5 = R.id.star_5;
}
