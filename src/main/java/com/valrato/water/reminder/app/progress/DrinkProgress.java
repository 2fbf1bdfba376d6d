/*
 * Draws a half-ring progress gauge: a flat track over the upper half of a circle, then a gradient
 * arc from its left end covering the progress fraction of that half. onSizeChanged fits circle and
 * gradient to the view width, and setProgress or ProgressAnimatorListener update progress and
 * redraw.
 */
package com.valrato.water.reminder.app.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.valrato.water.reminder.app.R;

import app.ui.ScreenUtils;

public class DrinkProgress extends View {
  public static final int trackColor = ScreenUtils.getColorCompat(R.color.fp);
  public static final int strokeWidth = ScreenUtils.dpToPxInt(4);
  public static final int gradientStartColor = ScreenUtils.getColorCompat(R.color.bb);
  public static final int gradientEndColor = ScreenUtils.getColorCompat(R.color.ba);

  static {
    ScreenUtils.getColorCompat(R.color.fq);
  }

  public ValueAnimator progressAnimator;
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public RectF arcBounds = new RectF();
  public SweepGradient gradient = new SweepGradient(0, 0, gradientStartColor, gradientEndColor);
  public float progress;

  public DrinkProgress(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(trackColor);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The shader is cleared so the full 180° track uses the plain track colour; angle 180 is the
    // left end and the sweep runs clockwise over the top.
    paint.setShader(null);
    canvas.drawArc(arcBounds, 180, 180, false, paint);

    paint.setShader(gradient);
    // A progress of 0.5 sweeps 90°, ending at the top of the half-ring.
    canvas.drawArc(arcBounds, 180, progress * 180f, false, paint);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Using w for the bottom edge too makes the circle a square of the view width, and the
    // half-stroke inset keeps the rounded stroke inside the view.
    arcBounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, w - strokeWidth / 2);

    float cx = w / 2;
    float cy = cx;
    gradient = new SweepGradient(cx, cy, gradientStartColor, gradientEndColor);

    Matrix matrix = new Matrix();
    // Rotating 90° moves the gradient's seam from the right side to the bottom, outside the upper
    // half the arcs cover.
    matrix.setRotate(90, cx, cy);
    gradient.setLocalMatrix(matrix);

    invalidate();
  }

  public void setProgress(float progress) {
    // Values above 1 are capped so the arc never passes 180°.
    this.progress = progress > 1 ? 1 : progress;
    invalidate();
  }

  public static class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrinkProgress progressView;

    public ProgressAnimatorListener(DrinkProgress progressView) {
      this.progressView = progressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
      // Sets progress without setProgress's cap; the cast needs an animator built from float
      // values.
      progressView.progress = (float) animation.getAnimatedValue();
      progressView.invalidate();
    }
  }
}
