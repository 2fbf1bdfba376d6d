package app.rate;

import com.lib.rate.RateDialogAct;

/**
 * Closes the rating screen once the delay posted by StarThreeClickListener expires.
 */
public class ResetStarsThreeRunnable implements Runnable {
	public final StarThreeClickListener listener;

	public ResetStarsThreeRunnable(StarThreeClickListener l){

		this.listener = l;

	}

	@Override
	public void run() {

		RateDialogAct.close(listener.activity);

	}
}
