/*
 * Fades and lifts the home panel's animated text from one animator value: alpha climbs over 0 to
 * 600, holds at 1 until 1200, then falls.
 */
package app.history;

import android.animation.ValueAnimator;

public class FadeTranslateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final HomeFragment panel;
  public final float slideDistance;

  public FadeTranslateListener(HomeFragment homeFragment, float distance)
  {
    panel = homeFragment;
    slideDistance = distance;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animator)
  {
    float elapsed = ((Float)animator.getAnimatedValue()).floatValue();
    if (elapsed <= 600.0F) {
      HomeFragment.getAnimText(panel).setAlpha(elapsed / 600.0F);
    } else if (elapsed < 1200.0F) {
      HomeFragment.getAnimText(panel).setAlpha(1.0F);
    } else if (elapsed >= 1200.0F) {
      // After 1200 the alpha falls from 1 to 0 at 1800.
      HomeFragment.getAnimText(panel).setAlpha((1800.0F - ((Float)animator.getAnimatedValue()).floatValue()) / 600.0F);
    }
    // The offset grows linearly: value 900 with slideDistance 200 moves the text 100 px up, and
    // 1800 moves it the full distance.
    HomeFragment.getAnimText(panel).setTranslationY(-(((Float)animator.getAnimatedValue()).floatValue() / 1800.0F) * slideDistance);
  }
}
