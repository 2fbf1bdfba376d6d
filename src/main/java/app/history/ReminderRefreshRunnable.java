package app.history;

/**
 * Refreshes the next-reminder row when it runs after a delay.
 */
public final class ReminderRefreshRunnable
  implements Runnable
{
  public final HomeFragment panel;

  public ReminderRefreshRunnable(HomeFragment homeFragment)
  {
    panel = homeFragment;
  }
  
  @Override
  public final void run()
  {
    // The next reminder is read when this runs, not when it is posted.
    HomeFragment.refreshReminder(panel);
  }
}
