package app.ui.chart.axis;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import d.c.a.a.l.h;
import d.c.a.a.l.k;

import java.util.List;

/**
 * Renderer class for rendering of bar chart
 *
 */
public final class BarChartRenderer extends ChartRendererBase {

	public d.c.a.a.h.a.a_2 chart;

	public BarBuffer[] barBuffers;

	public BarChartRenderer(d.c.a.a.h.a.a_2 chart, d.c.a.a.a.a_2 animator, k viewPortHandler) {
		super(animator, viewPortHandler);
		this.chart = chart;
	}

	@Override
	public final void a(Canvas canvas) {

		d.c.a.a.e.g barData = chart.getBarData();

		for (int i = 0; i < barData.b(); i++) {

			d.c.a.a.h.b.a_2 set = (d.c.a.a.h.b.a_2) barData.a(i);

			if (((d.c.a.a.e.e) set).r) {
				h trans = chart.a(((d.c.a.a.e.e) set).f);
				float phaseX = this.b.c;
				float phaseY = this.b.b;

				// initialize the buffer
				BarBuffer buffer = barBuffers[i];
				// The buffer must be configured before buffer.a(set) fills it, because filling
				// reads these fields.
				buffer.c = phaseX;
				buffer.d = phaseY;
				buffer.f = chart.b(((d.c.a.a.e.e) set).f);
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
					int color = ((d.c.a.a.e.e) set).a(j / 4);
					this.c.setColor(color);

					RectF rectF = new RectF(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3]);
					float rDist = d.c.a.a.l.j.a(1.0F);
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

		List<d.c.a.a.h.b.a_2> dataSets = this.chart.getBarData().i_3;

		float offset = d.c.a.a.l.j.a(4.5f);
		boolean inverted = this.chart.b();

		for (int i = 0; i < this.chart.getBarData().b(); i++) {

			d.c.a.a.h.b.a_2 dataSet = dataSets.get(i);
			d.c.a.a.e.e baseDataSet = (d.c.a.a.e.e) dataSet;

			if (!baseDataSet.r || !(baseDataSet.n || baseDataSet.o)) {
				continue;
			}

			a(dataSet);

			float valueOffsetPlus = d.c.a.a.l.j.a(e, "8");
			// When inverted is true, the offsets swap, so icons sit on the other side of the bar.
			float posOffset = (inverted ? -offset : valueOffsetPlus + offset);
			float negOffset = (inverted ? valueOffsetPlus + offset : -offset);

			BarBuffer buffer = barBuffers[i];

			d.c.a.a.l.f iconsOffset = d.c.a.a.l.f.a(baseDataSet.p);
			iconsOffset.d_3 = d.c.a.a.l.j.a(iconsOffset.d_3);
			iconsOffset.e = d.c.a.a.l.j.a(5.0F);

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
				d.c.a.a.e.f entry = (d.c.a.a.e.BarEntry) ((d.c.a.a.e.h) dataSet).c(j / (4 * (((d.c.a.a.e.BarDataSet) dataSet).h() ? ((d.c.a.a.e.BarDataSet) dataSet).y : 1)));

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

					d.c.a.a.l.j.a(
							canvas,
							icon,
							(int)px,
							(int)py,
							iconWidth,
							iconHeight
					);
				}
			}

			d.c.a.a.l.f.c.a(iconsOffset);
		}
	}

	/**
	 * a(Canvas) indexes barBuffers[i], so this must run whenever the data set count changes.
	 */
	@Override
	public void a() {

		d.c.a.a.e.g barData = chart.getBarData();
		barBuffers = new BarBuffer[barData.b()];

		for (int i = 0; i < barBuffers.length; i++) {
			d.c.a.a.e.BarDataSet set = (d.c.a.a.e.BarDataSet) barData.a(i);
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
	public void a(Canvas c, d.c.a.a.g.c_2[] indices) {
	}
}
