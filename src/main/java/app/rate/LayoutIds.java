package app.rate;

public final class LayoutIds {

	/**
	 * Hardcoded layout id; it must match the built resources.
	 */
	public static final int activity_rate = 2131427362;
}
