package app.rate;

import com.lib.rate.RateDialogAct;

/**
 * Closes the rating screen once the delay posted by StarOneClickListener expires.
 */
public class ResetStarsOneRunnable implements Runnable {

	public final StarOneClickListener listener;

	public ResetStarsOneRunnable(StarOneClickListener l){
		this.listener = l;
	}

	@Override
	public void run() {
		RateDialogAct.close(listener.activity);
	}
}
