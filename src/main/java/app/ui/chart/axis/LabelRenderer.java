package app.ui.chart.axis;

import android.graphics.Canvas;

import app.ui.ScreenUtils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class LabelRenderer extends com.github.mikephil.charting.renderer.LegendRenderer {

	public LabelRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.Legend xLabels) {
		super(viewPortHandler, xLabels);
	}

	@Override
	public void renderLegend(Canvas c) {

		com.github.mikephil.charting.components.Legend xLabels = this.mLegend;

		// When xLabels.mEnabled is false, nothing is drawn.
		if (!xLabels.mEnabled) {
			return;
		}

		mLegendLabelPaint.setTypeface(xLabels.mTypeface);
		mLegendLabelPaint.setTextSize(xLabels.mTextSize);
		mLegendLabelPaint.setColor(xLabels.mTextColor);

		// Every non-null label is drawn at the same point: 1dp right of the left edge and 25dp
		// below the bottom edge.
		for (com.github.mikephil.charting.components.LegendEntry legend : xLabels.mEntries) {
			if (legend.label != null) {
				float x = mViewPortHandler.mContentRect.left + ScreenUtils.dpToPxInt(1);
				float y = mViewPortHandler.mContentRect.bottom + ScreenUtils.dpToPx(25);
				c.drawText(legend.label, x, y, mLegendLabelPaint);
			}
		}
	}
}
