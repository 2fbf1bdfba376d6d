/*
 * Draws a bar chart's data sets as rounded rectangles and draws each entry's icon beside its bar;
 * no value text is drawn. initBuffers() must run first so that there is one BarBuffer per data
 * set. drawData() then refills each buffer from its set and converts it to pixels in place.
 * drawValues() reuses those pixel buffers to place the icons. Highlights and extras draw nothing.
 */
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

	/**
	 * Indexed in step with the chart's data sets. initBuffers() creates the buffers and each
	 * drawData() call refills them.
	 */
	public BarBuffer[] barBuffers;

	public BarChartRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
		super(animator, viewPortHandler);
		this.chart = chart;
	}

	@Override
	public final void drawData(Canvas canvas) {

		com.github.mikephil.charting.data.BarData barData = chart.getBarData();

		for (int i = 0; i < barData.getDataSetCount(); i++) {

			com.github.mikephil.charting.data.BarDataSet set = (com.github.mikephil.charting.data.BarDataSet) barData.getDataSetByIndex(i);

			if (set.mVisible) {
				Transformer trans = chart.getTransformer(set.mAxisDependency);
				float phaseX = this.mAnimator.mPhaseX;
				float phaseY = this.mAnimator.mPhaseY;

				// initialize the buffer
				BarBuffer buffer = barBuffers[i];
				// The buffer must be configured before buffer.feed(set) fills it, because filling
				// reads these fields.
				buffer.phaseX = phaseX;
				buffer.phaseY = phaseY;
				buffer.mInverted = chart.isInverted(set.mAxisDependency);
				buffer.mBarWidth = chart.getBarData().mBarWidth;
				buffer.feed(set);

				// Converts value coordinates to screen pixels in place, so every later read of
				// buffer.buffer, here and in drawValues(), sees pixels.
				trans.pointValuesToPixel(buffer.buffer);

				// buffer.buffer holds four floats per bar, used as left, top, right and bottom of the
				// RectF. A failing right-edge check skips one bar, while a failing left-edge check
				// ends this data set.
				for (int j = 0; j < buffer.buffer.length; j += 4) {
					if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
						continue;
					}
					if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
						break;
					}

					// j / 4 is the bar index. In a stacked set it counts segments, so colours are
					// picked per segment rather than per entry.
					int color = set.getColor(j / 4);
					this.mRenderPaint.setColor(color);

					RectF rectF = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
					// Corners are rounded with a 1 dp radius on both axes.
					float rDist = com.github.mikephil.charting.utils.Utils.convertDpToPixel(1.0F);
					canvas.drawRoundRect(rectF, rDist, rDist, this.mRenderPaint);
				}

			}
		}
	}

	@Override
	public void drawExtras(Canvas c) {
	}

	@Override
	public void drawValues(Canvas canvas) {
		if (!isDrawingValuesAllowed(this.chart)){
			return;
		}

		List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = this.chart.getBarData().mDataSets;

		float offset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4.5f);
		// When drawing above the bar is enabled, a positive bar's icon sits offset above its top
		// and a negative bar's icon sits below its bottom. Otherwise the icon sits inside the bar:
		// below the top by the text height of "8" plus offset, or above the bottom by offset.
		boolean inverted = this.chart.isDrawValueAboveBarEnabled();

		for (int i = 0; i < this.chart.getBarData().getDataSetCount(); i++) {

			com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet = dataSets.get(i);
			com.github.mikephil.charting.data.BaseDataSet baseDataSet = (com.github.mikephil.charting.data.BaseDataSet) dataSet;

			if (!baseDataSet.mVisible || !(baseDataSet.mDrawValues || baseDataSet.mDrawIcons)) {
				continue;
			}

			applyValueTextStyle(dataSet);

			float valueOffsetPlus = com.github.mikephil.charting.utils.Utils.calcTextHeight(mValuePaint, "8");
			float posOffset = (inverted ? -offset : valueOffsetPlus + offset);
			float negOffset = (inverted ? valueOffsetPlus + offset : -offset);

			BarBuffer buffer = barBuffers[i];

			// A pooled point copied from the set's icon offset, which is returned to the pool
			// after this set's loop. Its x is converted from dp, while its y is replaced by a
			// fixed 5 dp.
			com.github.mikephil.charting.utils.MPPointF iconsOffset = com.github.mikephil.charting.utils.MPPointF.getInstance(baseDataSet.mIconsOffset);
			iconsOffset.x = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.x);
			iconsOffset.y = com.github.mikephil.charting.utils.Utils.convertDpToPixel(5.0F);

			// Scaling the bound by this.mAnimator.mPhaseX limits the loop to the bars that are currently
			// revealed.
			for (int j = 0; j < buffer.buffer.length * this.mAnimator.mPhaseX; j += 4) {

				float x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f;

				// A bar centre past the right edge ends this set. A bar left of the content, or
				// one whose top is outside the vertical bounds, is only skipped.
				if (!mViewPortHandler.isInBoundsRight(x)) {
					break;
				}

				if (!mViewPortHandler.isInBoundsY(buffer.buffer[j + 1]) || !mViewPortHandler.isInBoundsLeft(x)) {
					continue;
				}

				// A stacked set holds set.mStackSize bars per entry, as initBuffers() sizes the buffer.
				com.github.mikephil.charting.data.Entry entry = (com.github.mikephil.charting.data.BarEntry) ((com.github.mikephil.charting.data.DataSet) dataSet).getEntryForIndex(j / (4 * (((com.github.mikephil.charting.data.BarDataSet) dataSet).isStacked() ? ((com.github.mikephil.charting.data.BarDataSet) dataSet).mStackSize : 1)));

				float val = entry.y;

				Drawable icon = entry.mIcon;

				if (icon != null && baseDataSet.mDrawIcons) {

					float px = x + iconsOffset.x;
					// Nonnegative values anchor the icon to the bar's top edge and negative values
					// to its bottom edge.
					float py = val >= 0
							? (buffer.buffer[j + 1] + posOffset)
							: buffer.buffer[j + 3] + negOffset;

					// Subtracting moves the icon up on screen by the fixed 5 dp.
					py -= iconsOffset.y;

					int iconWidth = icon.getIntrinsicWidth();
					int iconHeight = icon.getIntrinsicHeight();

					com.github.mikephil.charting.utils.Utils.drawImage(
							canvas,
							icon,
							(int)px,
							(int)py,
							iconWidth,
							iconHeight
					);
				}
			}

			com.github.mikephil.charting.utils.MPPointF.pool.recycle(iconsOffset);
		}
	}

	/**
	 * drawData(Canvas) indexes barBuffers[i], so this must run whenever the data set count changes.
	 */
	@Override
	public void initBuffers() {

		com.github.mikephil.charting.data.BarData barData = chart.getBarData();
		barBuffers = new BarBuffer[barData.getDataSetCount()];

		for (int i = 0; i < barBuffers.length; i++) {
			com.github.mikephil.charting.data.BarDataSet set = (com.github.mikephil.charting.data.BarDataSet) barData.getDataSetByIndex(i);
			// Stacked sets reserve set.mStackSize slots per entry. For example, 10 entries with set.mStackSize = 3
			// give 4 × 3 × 10 = 120 floats.
			int size = set.isStacked() ? set.mStackSize : 1;
			barBuffers[i] = new BarBuffer(
					4 * size * set.getEntryCount(),
					barData.getDataSetCount(),
					set.isStacked()
			);

		}
	}

	@Override
	public void drawHighlighted(Canvas c, com.github.mikephil.charting.highlight.Highlight[] indices) {
	}
}
