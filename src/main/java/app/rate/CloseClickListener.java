/*
 * Click handler that marks the rating screen as closed in the rating preferences, then closes it.
 */
package app.rate;

import android.view.View;

import com.lib.rate.RateDialogAct;

public class CloseClickListener implements View.OnClickListener {

	public final RateDialogAct activity;

	public CloseClickListener(RateDialogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commit() writes synchronously, so the flag is stored before close is called.
		RatePrefs.getPrefs(activity).edit().putBoolean("pref_rate_close", true).commit();
		RateDialogAct.close(activity);
	}
}
