/*
 * Runs after StarThreeClickListener's 800 ms delay and closes the rating screen via the listener's
 * activity.
 */
package app.rate;

import com.lib.rate.RateDialogAct;

public class StarThreeCloseRunnable implements Runnable {
	public final StarThreeClickListener listener;

	public StarThreeCloseRunnable(StarThreeClickListener listener){

		this.listener = listener;

	}

	@Override
	public void run() {

		RateDialogAct.close(listener.activity);

	}
}
