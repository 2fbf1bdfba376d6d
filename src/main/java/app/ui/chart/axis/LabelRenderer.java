package app.ui.chart.axis;

import android.graphics.Canvas;

import app.ui.ScreenUtils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class LabelRenderer extends com.github.mikephil.charting.renderer.LegendRenderer {

	public LabelRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.Legend xLabels) {
		super(viewPortHandler, xLabels);
	}

	@Override
	public void a(Canvas c) {

		com.github.mikephil.charting.components.Legend xLabels = this.d_3;

		// When xLabels.a is false, nothing is drawn.
		if (!xLabels.a) {
			return;
		}

		b.setTypeface(xLabels.d_3);
		b.setTextSize(xLabels.e_3);
		b.setColor(xLabels.f);

		// Every non-null label is drawn at the same point: 1dp right of the left edge and 25dp
		// below the bottom edge.
		for (com.github.mikephil.charting.components.LegendEntry legend : xLabels.g) {
			if (legend.a != null) {
				float x = a.b.left + ScreenUtils.dpToPxInt(1);
				float y = a.b.bottom + ScreenUtils.dpToPx(25);
				c.drawText(legend.a, x, y, b);
			}
		}
	}
}
