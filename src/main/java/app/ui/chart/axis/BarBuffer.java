package app.ui.chart.axis;

import com.github.mikephil.charting.data.DataSet;

public final class BarBuffer extends com.github.mikephil.charting.buffer.BarBuffer {

	public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
		super(size, dataSetCount, containsStacks);
	}

	@Override
	public final void a(com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet) {
		// c holds the phaseX the renderer sets, so only part of the entries is read; with 10
		// entries and c = 0.5, 5.
		float size = ((DataSet) dataSet).e() * c;

		for (int i = 0; i < size; i++) {

			com.github.mikephil.charting.data.BarEntry e = (com.github.mikephil.charting.data.BarEntry) ((DataSet) dataSet).c(i);
			if (e == null) {
				continue;
			}

			float x = e.b();
			float y = e.a;
			float[] vals = e.e;

			if (vals == null) {
				float left = x + g,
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
					top*= d;
				} else {
					bottom *= d;
				}
				a(x, top, left, bottom);
			} else {

				// Positive values stack upward from yStart. With vals {2, 3}, the first segment
				// spans 0..2 and the second 2..5.
				float posY = 0f;
				float negY = -e.g;
				float yStart = 0f;

				for (int k = 0; k < vals.length; k++) {

					float value = vals[k];
					float top, bottom;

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

					float left = x + g;
					// The larger value always becomes the top edge, so negative segments still get
					// top above bottom.
					float t = top > bottom ? top : bottom;
					float b = top <= bottom ? top : bottom;

					// d holds the renderer's phaseY, which scales both edges.
					t *= d;
					b *= d;
					a(x, t, left, b);
					yStart = posY;
				}

			}
		}

		a = 0;
	}
}
