package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.github.mikephil.charting.utils.Utils;

/**
 * Easing curve from two control points; the x values pick the curve parameter and the y values
 * give the output.
 */
public final class BezierInterpolator implements Interpolator {

    public final PointF handle1;
    public final PointF handle2;

    // Step to resume the search from on the next call
    public int cachedIndex = 0;

    public BezierInterpolator(final float x1, final float y1, final float x2, final float y2) {
        this.handle1 = new PointF();
        this.handle1.x = x1;
        this.handle1.y = y1;

        this.handle2 = new PointF();
        this.handle2.x = x2;
        this.handle2.y = y2;
    }

    @Override
    public final float getInterpolation(final float input) {
        int steps = 4096;
        float position = input;
        float time;
        // Starts at the step where the previous call stopped, so rising inputs scan forward only;
        // an input below that step's x starts again from the first step.
        if (cubicBezier(cachedIndex * 1.0f / steps, handle1.x, handle2.x) > input) {
            cachedIndex = 0;
        }
        for (int i = cachedIndex; i < steps; i++) {
            time = i * 1.0f / steps;
            position = time;

            // First of 4096 steps whose x is at least the input; if none is, position stays at the
            // last time tried.
            if (cubicBezier(time, handle1.x, handle2.x) >= input) {
                cachedIndex = i;
                break;
            }
        }

        final double output = cubicBezier(position, handle1.y, handle2.y);

        // Outputs near the end snap to exactly 1 and reset the cached step so the next run starts
        // from the beginning.
        if (output > 0.999d) {
            cachedIndex = 0;
            return 1f;
        }

        return (float) output;
    }

    // Cubic Bezier value at t with control values p1 and p2; the end value is 1
    public static double cubicBezier(final double t, final double p1, final double p2) {
        final double u = 1.0 - t;
        final double t2 = t * t;
        final double u2 = u * u;

        return t2 * t * 1.0 + (u2 * u * Utils.DOUBLE_EPSILON + 3.0 * u2 * t * p1 + u * 3.0 * t2 * p2);
    }

}
