/*
 * Draws the legend as plain text. It applies the legend's typeface, size and colour to the label
 * paint, then draws each labelled entry's text with no form or layout pass.
 */
package app.ui.chart.axis;

import android.graphics.Canvas;

import app.ui.ScreenUtils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class LabelRenderer extends com.github.mikephil.charting.renderer.LegendRenderer {

	public LabelRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.Legend legend) {
		super(viewPortHandler, legend);
	}

	@Override
	public void renderLegend(Canvas c) {

		com.github.mikephil.charting.components.Legend legend = this.mLegend;

		// When legend.mEnabled is false, nothing is drawn.
		if (!legend.mEnabled) {
			return;
		}

		mLegendLabelPaint.setTypeface(legend.mTypeface);
		mLegendLabelPaint.setTextSize(legend.mTextSize);
		mLegendLabelPaint.setColor(legend.mTextColor);

		for (com.github.mikephil.charting.components.LegendEntry entry : legend.mEntries) {
			if (entry.label != null) {
				// The position does not depend on the entry, so every label is drawn at the same
				// point: 1 dp right of the content's left edge and 25 dp below its bottom.
				float x = mViewPortHandler.mContentRect.left + ScreenUtils.dpToPxInt(1);
				float y = mViewPortHandler.mContentRect.bottom + ScreenUtils.dpToPx(25);
				c.drawText(entry.label, x, y, mLegendLabelPaint);
			}
		}
	}
}
