/*
 * Task posted by StarOneClickListener that, after its 800 ms delay, closes the rating screen.
 */
package app.rate;

import com.lib.rate.RateDialogAct;

public class StarOneCloseRunnable implements Runnable {

	public final StarOneClickListener listener;

	public StarOneCloseRunnable(StarOneClickListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		RateDialogAct.close(listener.activity);
	}
}
