// Stand-in for MPAndroidChart's Utils: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Measuring and drawing helpers shared by the chart classes.
 */
public final class Utils {

    /** Smallest positive double: zero as a curve's start value, and the smallest range an axis can show. */
    public static final double DOUBLE_EPSILON = Double.MIN_VALUE;

    private static final Rect BOUNDS = new Rect();

    private Utils() {
    }

    /** Converts dp to pixels with the system display metrics, so it works before any chart exists. */
    public static float convertDpToPixel(float dp) {
        // MPAndroidChart returns dp unscaled before Utils.init; this always scales.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height in pixels of the text's bounds. */
    public static int calcTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), BOUNDS);
        return BOUNDS.height();
    }

    /** Width in pixels of the text. */
    public static float calcTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /** Draws the drawable at width x height, centred on (x, y). */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        int left = x - width / 2;
        int top = y - height / 2;
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }
}
