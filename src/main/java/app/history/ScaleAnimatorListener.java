package app.history;

import android.animation.ValueAnimator;

/**
 * Scales the cup image and the volume view by the same animated factor so they stay aligned.
 */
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
    float f = ((Float)animator.getAnimatedValue()).floatValue();
    HomeFragment.getCupImage(panel).setScaleX(f);
    HomeFragment.getCupImage(panel).setScaleY(f);
    HomeFragment.getVolumeView(panel).setScaleX(f);
    HomeFragment.getVolumeView(panel).setScaleY(f);
  }
}
