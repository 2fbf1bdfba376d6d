/*
 * Sets the home panel's animating flag back to false whenever it runs, such as after a posted
 * delay.
 */
package app.history;

public final class AnimatingResetRunnable
  implements Runnable
{
  public final HomeFragment panel;

  public AnimatingResetRunnable(HomeFragment homeFragment)
  {
    panel = homeFragment;
  }
  
  @Override
  public final void run()
  {
    HomeFragment.setAnimating(panel, false);
  }
}
