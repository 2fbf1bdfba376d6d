/*
 * Delayed task posted by StarFourClickListener; when run, it closes the rating screen through the
 * listener's activity.
 */
package app.rate;

import com.lib.rate.RateDialogAct;

public class StarFourCloseRunnable implements Runnable {
	public final StarFourClickListener listener;

	public StarFourCloseRunnable(StarFourClickListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		RateDialogAct.close(listener.activity);
	}
}
