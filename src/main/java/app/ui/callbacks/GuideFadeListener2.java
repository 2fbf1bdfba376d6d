package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.ui.ScreenUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.valrato.water.reminder.app.activity.GuideActivity;

public class GuideFadeListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final LottieAnimationView animationView;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public GuideFadeListener2(GuideActivity guideActivity, TextView textView, TextView textView2, TextView textView3, TextView textView4, LottieAnimationView lottieAnimationView) {
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.fourthLabel = textView4;
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator runs from 0 to 800, so this normalises progress to 0..1; for example, 400
        // gives 0.5.
        float floatValue = (Float) valueAnimator.getAnimatedValue() / 800.0f;
        this.firstLabel.setAlpha(floatValue);
        this.secondLabel.setAlpha(floatValue);
        // The incoming labels slide in from one screen width to the right and come to rest at
        // progress 1.
        this.firstLabel.setTranslationX((1.0f - floatValue) * ScreenUtils.getScreenWidth());
        this.secondLabel.setTranslationX((1.0f - floatValue) * ScreenUtils.getScreenWidth());
        this.thirdLabel.setAlpha(1.0f - floatValue);
        this.fourthLabel.setAlpha(1.0f - floatValue);
        // The outgoing labels and the animation view fade as the labels slide off to the left by
        // up to a full screen width.
        this.thirdLabel.setTranslationX(ScreenUtils.getScreenWidth() * (-floatValue));
        this.fourthLabel.setTranslationX(ScreenUtils.getScreenWidth() * (-floatValue));
        this.animationView.setAlpha(1.0f - floatValue);
    }
}
