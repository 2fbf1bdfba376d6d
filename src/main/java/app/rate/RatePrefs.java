/*
 * Static helpers around one private SharedPreferences file named by prefName; each setter writes a
 * single key and commits it synchronously before returning.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePrefs {

	/**
	 * Not final, so reassigning it before a call sends every later read and write here, the click
	 * listeners' included, to another file.
	 */
	public static String prefName = "pref_rate_mrh";

	public static SharedPreferences getPrefs(Context context) {

		return context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);

	}

	public static void setOpenCount(Context context, int count)
	{
		getPrefs(context).edit()
				.putInt("pref_rate_open", count).commit();
	}

	public static void setLateFlag(Context context, boolean late)
	{
		getPrefs(context).edit()
				.putBoolean("pref_rate_late", late).commit();
	}

	public static void setStarFlag(Context context, boolean starred)
	{
		getPrefs(context).edit()
				.putBoolean("pref_rate_star", starred).commit();
	}

}
