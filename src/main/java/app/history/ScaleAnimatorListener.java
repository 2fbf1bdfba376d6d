/*
 * Applies each animated value as both the X and Y scale of the cup image and the volume view, so
 * the two shrink or grow together and keep their proportions.
 */
package app.history;

import android.animation.ValueAnimator;

public class ScaleAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final HomeFragment panel;

  public ScaleAnimatorListener(HomeFragment homeFragment)
  {
    panel = homeFragment;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    float scale = ((Float)animator.getAnimatedValue()).floatValue();
    HomeFragment.getCupImage(panel).setScaleX(scale);
    HomeFragment.getCupImage(panel).setScaleY(scale);
    HomeFragment.getVolumeView(panel).setScaleX(scale);
    HomeFragment.getVolumeView(panel).setScaleY(scale);
  }
}
