package app.ui.chart.util;

import app.ui.ScreenUtils;

/**
 * dp to pixels for the chart's renderers.
 */
public class DisplayUtils {

    /**
     * Both methods delegate to ScreenUtils.dpToPx. This one takes whole dp.
     */
    public static float dpToPx(int dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static float dpToPxFloat(float dp) {
        return ScreenUtils.dpToPx(dp);
    }
}
