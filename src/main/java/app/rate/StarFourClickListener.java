/*
 * Four-star click handler: lights stars one to four with selected drawables and leaves star five
 * plain, records the star flag, thanks the user with a long toast, then closes the screen 800 ms
 * later through StarFourCloseRunnable.
 */
package app.rate;

import android.view.View;
import android.widget.Toast;

import com.lib.rate.RateDialogAct;

public class StarFourClickListener implements View.OnClickListener {

	public StarFourClickListener(RateDialogAct activity) {
		this.activity = activity;
	}

	public final RateDialogAct activity;

	@Override
	public void onClick(View v) {
		RateDialogAct.getStarOne(activity).setImageResource(StarIconIds.ic_star_sel_1);// star one
		RateDialogAct.getStarTwo(activity).setImageResource(StarIconIds.ic_star_sel_2);
		RateDialogAct.getStarThree(activity).setImageResource(StarIconIds.ic_star_sel_3);
		RateDialogAct.getStarFour(activity).setImageResource(StarIconIds.ic_star_sel_4);
		RateDialogAct.getStarFive(activity).setImageResource(StarIconIds.ic_star_5);
		RatePrefs.setStarFlag(activity, true);
		Toast.makeText(activity, activity.getString(StringIds.rate_thanks), Toast.LENGTH_LONG).show();
		// Posting on the fourth star's view delays the close, so the new star images and the toast
		// appear first.
		RateDialogAct.getStarFour(activity).postDelayed(new StarFourCloseRunnable(this), 800);
	}
}
