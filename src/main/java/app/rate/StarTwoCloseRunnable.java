/*
 * Closes the rating screen for StarTwoClickListener once its 800 ms delay ends.
 */
package app.rate;

import com.lib.rate.RateDialogAct;

public class StarTwoCloseRunnable implements Runnable {
	public final StarTwoClickListener listener;

	public StarTwoCloseRunnable(StarTwoClickListener listener){

		this.listener = listener;

	}

	@Override
	public void run() {

		RateDialogAct.close(listener.activity);

	}
}
