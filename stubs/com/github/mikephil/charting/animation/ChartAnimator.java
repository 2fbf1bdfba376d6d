// Stand-in for MPAndroidChart's ChartAnimator: small working replacement written from this app's callers.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animation phases the renderers scale the data by; 1 means fully shown.
 */
public class ChartAnimator {

    public float mPhaseY = 1f;
    public float mPhaseX = 1f;

    private final View chart;
    private ValueAnimator running;

    public ChartAnimator(View chart) {
        this.chart = chart;
    }

    /** Grows phaseY from 0 to 1 over the given time, redrawing the chart at each step. */
    public void animateY(int durationMillis) {
        if (running != null) {
            running.cancel();
        }
        running = ValueAnimator.ofFloat(0f, 1f);
        running.setDuration(durationMillis);
        running.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            chart.invalidate();
        });
        mPhaseY = 0f;
        running.start();
    }
}
