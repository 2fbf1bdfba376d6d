package app.ui.chart.axis;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Renderer class for rendering of bar chart
 *
 */
public final class BarChartRenderer extends ChartRendererBase {

	public com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart;

	public BarBuffer[] barBuffers;

	public BarChartRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
		super(animator, viewPortHandler);
		this.chart = chart;
	}

	@Override
	public final void a(Canvas canvas) {

		com.github.mikephil.charting.data.ChartData barData = chart.getBarData();

		for (int i = 0; i < barData.b(); i++) {

			com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) barData.a(i);

			if (((com.github.mikephil.charting.data.BaseDataSet) set).r) {
				Transformer trans = chart.a(((com.github.mikephil.charting.data.BaseDataSet) set).f);
				float phaseX = this.b.c;
				float phaseY = this.b.b;

				// initialize the buffer
				BarBuffer buffer = barBuffers[i];
				// The buffer must be configured before buffer.a(set) fills it, because filling
				// reads these fields.
				buffer.c = phaseX;
				buffer.d = phaseY;
				buffer.f = chart.b(((com.github.mikephil.charting.data.BaseDataSet) set).f);
				buffer.g = chart.getBarData().j;
				buffer.a(set);

				trans.b(buffer.b);

				// buffer.b holds four floats per bar, used as left, top, right and bottom of the
				// RectF. A failing right-edge check skips one bar, while a failing left-edge check
				// ends this data set.
				for (int j = 0; j < buffer.b.length; j += 4) {
					if (!a.b(buffer.b[j + 2])) {
						continue;
					}
					if (!a.c(buffer.b[j])) {
						break;
					}

					// j / 4 is the bar index within this buffer.
					int color = ((com.github.mikephil.charting.data.BaseDataSet) set).a(j / 4);
					this.c.setColor(color);

					RectF rectF = new RectF(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3]);
					float rDist = com.github.mikephil.charting.utils.Utils.a(1.0F);
					canvas.drawRoundRect(rectF, rDist, rDist, this.c);
				}

			}
		}
	}

	@Override
	public void b(Canvas c) {
	}

	@Override
	public void c(Canvas canvas) {
		if (!a(this.chart)){
			return;
		}

		List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = this.chart.getBarData().i_3;

		float offset = com.github.mikephil.charting.utils.Utils.a(4.5f);
		boolean inverted = this.chart.b();

		for (int i = 0; i < this.chart.getBarData().b(); i++) {

			com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet = dataSets.get(i);
			com.github.mikephil.charting.data.BaseDataSet baseDataSet = (com.github.mikephil.charting.data.BaseDataSet) dataSet;

			if (!baseDataSet.r || !(baseDataSet.n || baseDataSet.o)) {
				continue;
			}

			a(dataSet);

			float valueOffsetPlus = com.github.mikephil.charting.utils.Utils.a(e, "8");
			// When inverted is true, the offsets swap, so icons sit on the other side of the bar.
			float posOffset = (inverted ? -offset : valueOffsetPlus + offset);
			float negOffset = (inverted ? valueOffsetPlus + offset : -offset);

			BarBuffer buffer = barBuffers[i];

			com.github.mikephil.charting.utils.MPPointF iconsOffset = com.github.mikephil.charting.utils.MPPointF.a(baseDataSet.p);
			iconsOffset.d_3 = com.github.mikephil.charting.utils.Utils.a(iconsOffset.d_3);
			iconsOffset.e = com.github.mikephil.charting.utils.Utils.a(5.0F);

			// Scaling the bound by this.b.c limits the loop to the bars that are currently
			// revealed.
			for (int j = 0; j < buffer.b.length * this.b.c; j += 4) {

				float x = (buffer.b[j] + buffer.b[j + 2]) / 2f;

				if (!a.c(x)) {
					break;
				}

				if (!a.f(buffer.b[j + 1]) || !a.b(x)) {
					continue;
				}

				// A stacked set holds set.y bars per entry, as a() sizes the buffer.
				com.github.mikephil.charting.data.Entry entry = (com.github.mikephil.charting.data.BarEntry) ((com.github.mikephil.charting.data.DataSet) dataSet).c(j / (4 * (((com.github.mikephil.charting.data.BarDataSet) dataSet).h() ? ((com.github.mikephil.charting.data.BarDataSet) dataSet).y : 1)));

				float val = entry.a;

				Drawable icon = entry.c;

				if (icon != null && baseDataSet.o) {

					float px = x + iconsOffset.d_3;
					// Icons go past the top of positive bars and past the bottom of negative ones.
					float py = val >= 0
							? (buffer.b[j + 1] + posOffset)
							: buffer.b[j + 3] + negOffset;

					py -= iconsOffset.e;

					int iconWidth = icon.getIntrinsicWidth();
					int iconHeight = icon.getIntrinsicHeight();

					com.github.mikephil.charting.utils.Utils.a(
							canvas,
							icon,
							(int)px,
							(int)py,
							iconWidth,
							iconHeight
					);
				}
			}

			com.github.mikephil.charting.utils.MPPointF.c.a(iconsOffset);
		}
	}

	/**
	 * a(Canvas) indexes barBuffers[i], so this must run whenever the data set count changes.
	 */
	@Override
	public void a() {

		com.github.mikephil.charting.data.ChartData barData = chart.getBarData();
		barBuffers = new BarBuffer[barData.b()];

		for (int i = 0; i < barBuffers.length; i++) {
			com.github.mikephil.charting.data.BarDataSet set = (com.github.mikephil.charting.data.BarDataSet) barData.a(i);
			// Stacked sets reserve set.y slots per entry. For example, 10 entries with set.y = 3
			// give 4 × 3 × 10 = 120 floats.
			int size = set.h() ? set.y : 1;
			barBuffers[i] = new BarBuffer(
					4 * size * set.e(),
					barData.b(),
					set.h()
			);

		}
	}

	@Override
	public void a(Canvas c, com.github.mikephil.charting.highlight.Highlight[] indices) {
	}
}
