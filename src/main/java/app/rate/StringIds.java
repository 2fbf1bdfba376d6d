package app.rate;

public final class StringIds {

	/**
	 * Hardcoded string ids; they must match the built resources.
	 */
	public static final int rate_close = 2131624104;
	public static final int rate_content = 2131624105;
	public static final int rate_late = 2131624106;
	public static final int rate_thanks = 2131624107;
}
