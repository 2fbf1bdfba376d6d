package app.history;

/**
 * Resets the cup display when it runs after a delay.
 */
public final class DelayedSetupRunnable
  implements Runnable
{
  public final HomeFragment panel;

  public DelayedSetupRunnable(HomeFragment homeFragment)
  {
    panel = homeFragment;
  }
  
  @Override
  public final void run()
  {
    HomeFragment.resetCup(panel);
  }
}
