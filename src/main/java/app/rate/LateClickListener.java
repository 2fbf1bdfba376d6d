/*
 * Click handler that stores the pref_rate_late flag in the rating preferences and then closes the
 * rating screen.
 */
package app.rate;

import android.view.View;

import com.lib.rate.RateDialogAct;

public class LateClickListener implements View.OnClickListener {

	public final RateDialogAct activity;

	public LateClickListener(RateDialogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commit() returns only after the write, so the flag is saved before close runs.
		RatePrefs.getPrefs(activity).edit().putBoolean("pref_rate_late", true).commit();
		RateDialogAct.close(activity);
	}
}
