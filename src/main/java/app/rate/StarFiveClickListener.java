/*
 * Five-star click handler: switches all five star images to their selected drawables, then passes
 * control to the activity's onFiveStars step.
 */
package app.rate;

import android.view.View;

import com.lib.rate.RateDialogAct;

public class StarFiveClickListener implements View.OnClickListener {

	public final RateDialogAct activity;

	public StarFiveClickListener(RateDialogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RateDialogAct.getStarOne(activity).setImageResource(StarIconIds.ic_star_sel_1);// star one
		RateDialogAct.getStarTwo(activity).setImageResource(StarIconIds.ic_star_sel_2);
		RateDialogAct.getStarThree(activity).setImageResource(StarIconIds.ic_star_sel_3);
		RateDialogAct.getStarFour(activity).setImageResource(StarIconIds.ic_star_sel_4);
		RateDialogAct.getStarFive(activity).setImageResource(StarIconIds.ic_star_sel_5);
		// Unlike the lower ratings, this path sets no star flag, shows no toast and posts no
		// delayed close itself.
		RateDialogAct.onFiveStars(activity);
	}
}
