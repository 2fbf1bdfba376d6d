package app.rate;

import com.lib.rate.RateDialogAct;

/**
 * Closes the rating screen once the delay posted by StarFourClickListener expires.
 */
public class ResetStarsFourRunnable implements Runnable {
	public final StarFourClickListener listener;

	public ResetStarsFourRunnable(StarFourClickListener l){
		this.listener = l;
	}

	@Override
	public void run() {
		RateDialogAct.close(listener.activity);
	}
}
