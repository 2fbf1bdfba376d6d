/*
 * When the animation ends, hides the panel's animated text and returns its vertical offset to the
 * value getAnimTextY reports, ready for the next run.
 */
package app.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ResetAnimatorListener
  extends AnimatorListenerAdapter
{
  public final HomeFragment panel;

  public ResetAnimatorListener(HomeFragment homeFragment)
  {
    panel = homeFragment;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    HomeFragment.getAnimText(panel).setAlpha(0.0F);
    HomeFragment.getAnimText(panel).setTranslationY(HomeFragment.getAnimTextY(panel));
  }
}
