/*
 * Logs each broadcast it receives, plus the intent's action and data string when an intent is
 * present; it changes no state and starts nothing.
 */
package com.valrato.water.reminder.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PermanentReceiver extends BroadcastReceiver {

  /* (non-Javadoc)
   * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d(PermanentReceiver.class.getSimpleName(), "Robin: onReceive");
    // A null action or data string is printed as "null" by the string concatenation.
    if (intent != null) {
      Log.d(PermanentReceiver.class.getSimpleName(), "Robin: " + "onReceive(), intent action = " +
              intent.getAction()
              + ", dataString = " + intent.getDataString());
    }
  }
}
