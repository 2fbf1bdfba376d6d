package app.rate;

import com.lib.rate.RateDialogAct;

/**
 * Closes the rating screen once the delay posted by StarTwoClickListener expires.
 */
public class ResetStarsTwoRunnable implements Runnable {
	public final StarTwoClickListener listener;

	public ResetStarsTwoRunnable(StarTwoClickListener l){

		this.listener = l;

	}

	@Override
	public void run() {

		RateDialogAct.close(listener.activity);

	}
}
