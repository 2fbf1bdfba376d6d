/*
 * When run, rebuilds the weekday, month and short month names held by AppUtils, in that order.
 */
package app.ui.callbacks;

import app.ui.AppUtils;

public class DataInitRunnable implements Runnable {

    @Override
    public void run() {
        AppUtils.initWeekdays();
        AppUtils.initMonths();
        AppUtils.initShortMonths();
    }

    public DataInitRunnable(LanguageConfirmClick languageConfirmClick) {
    }
}
