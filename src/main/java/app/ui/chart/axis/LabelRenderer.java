package app.ui.chart.axis;

import android.graphics.Canvas;

import app.ui.ScreenUtils;
import d.c.a.a.l.k;

public final class LabelRenderer extends d.c.a.a.k.f {

	public LabelRenderer(k viewPortHandler, d.c.a.a.d.e xLabels) {
		super(viewPortHandler, xLabels);
	}

	@Override
	public void a(Canvas c) {

		d.c.a.a.d.e xLabels = this.d_3;

		// When xLabels.a is false, nothing is drawn.
		if (!xLabels.a) {
			return;
		}

		b.setTypeface(xLabels.d_3);
		b.setTextSize(xLabels.e_3);
		b.setColor(xLabels.f);

		// Every non-null label is drawn at the same point: 1dp right of the left edge and 25dp
		// below the bottom edge.
		for (d.c.a.a.d.f legend : xLabels.g) {
			if (legend.a != null) {
				float x = a.b.left + ScreenUtils.dpToPxInt(1);
				float y = a.b.bottom + ScreenUtils.dpToPx(25);
				c.drawText(legend.a, x, y, b);
			}
		}
	}
}
