/*
 * Fills a charting-library bar buffer from a bar data set, writing one rectangle per plain bar or
 * per stack segment. The rectangles are scaled by the phases the renderer sets beforehand. Each
 * rectangle spans x to x + mBarWidth horizontally.
 */
package app.ui.chart.axis;

import com.github.mikephil.charting.data.DataSet;

public final class BarBuffer extends com.github.mikephil.charting.buffer.BarBuffer {

	public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
		super(size, dataSetCount, containsStacks);
	}

	@Override
	public final void feed(com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet) {
		// phaseX holds the phase the renderer sets, so only part of the entries is read; with 10
		// entries and phaseX = 0.5, 5.
		float size = ((DataSet) dataSet).getEntryCount() * phaseX;

		for (int i = 0; i < size; i++) {

			com.github.mikephil.charting.data.BarEntry e = (com.github.mikephil.charting.data.BarEntry) ((DataSet) dataSet).getEntryForIndex(i);
			if (e == null) {
				continue;
			}

			float x = e.getX();
			float y = e.y;
			float[] vals = e.mYVals;

			// A plain bar runs from 0 to y, so a positive y becomes the top and a negative y
			// becomes the bottom.
			if (vals == null) {
				float left = x + mBarWidth,
						bottom = 0f,
						top = 0f;

				if (y >= 0) {
					top = y;
				} else {
					bottom = y;
				}
				if (y <= 0) {
					bottom = y;
				} else {
					top = y;
				}

				if (top > 0) {
					top*= phaseY;
				} else {
					bottom *= phaseY;
				}
				addBar(x, top, left, bottom);
			} else {

				// Positive segments stack upward from 0 and negative segments stack upward from
				// -mNegativeSum. For vals {2, -1, 3} with mNegativeSum 1, the segments are 0..2,
				// -1..0 and 2..5.
				float posY = 0f;
				float negY = -e.mNegativeSum;
				float yStart = 0f;

				for (int k = 0; k < vals.length; k++) {

					float value = vals[k];
					float top, bottom;

					// A zero value while either running sum is zero gives a zero-height bar at 0.
					if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
						top = value;
						bottom = value;
					} else if (value >= 0.0f) {
						posY += value;
						top = posY;
						bottom = yStart;
					} else {
						top = negY;
						bottom = negY + Math.abs(value);
						negY += Math.abs(value);
					}

					float left = x + mBarWidth;
					float t = top > bottom ? top : bottom;
					float b = top <= bottom ? top : bottom;

					// phaseY holds the renderer's phase, which scales both edges.
					t *= phaseY;
					b *= phaseY;
					addBar(x, t, left, b);
					yStart = posY;
				}

			}
		}

		// addBar advances index, and resetting it lets the next feed overwrite the buffer from the
		// start.
		index = 0;
	}
}
