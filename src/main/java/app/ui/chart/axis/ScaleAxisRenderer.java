/*
 * Lays out and draws a calendar-style x axis on top of MPAndroidChart's XAxisRenderer, choosing
 * the mode from the axis label count: 5 for per-day ticks grouped by week within the month held in
 * year and month, 12 for twelve entries valued 1 to 12, and 7 for weekday entries valued 1 to 7.
 * computeAxis and computeAxisValues build mAxis.mEntries (six entries in the 5-label mode) when
 * forced labels are on. renderAxisLine, renderGridLines, drawLabels and renderAxisLabels read
 * those entries, convert them to pixels with the transformer, and draw ticks, grid lines and text.
 * year and month must be set before the axis is computed, because the week starts and the
 * month-end checks in the 5-label paths come from CalendarUtils for that pair. The label methods
 * may rewrite mEntries[5], so later draws see the adjusted value.
 */
package app.ui.chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.ui.chart.util.DateLabels;
import app.ui.chart.util.DisplayUtils;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public final class ScaleAxisRenderer extends XAxisRenderer {
    /**
     * Reused buffer of x,y value pairs that pointValuesToPixel turns into pixels in place; only
     * the even (x) slots are read afterwards. renderAxisLine reallocates it whenever its length
     * differs from what the current mode needs, for example 14 floats for the six 5-label entries
     * plus the day-31 pair, or 24 for twelve entries.
     */
    public float[] tickPositions = new float[2];
    /**
     * Calendar year and month that the 5-label paths pass to CalendarUtils. computeAxis reads them
     * for the first week start, so they need to be set before the axis is computed. The label and
     * grid code also passes month + 1 for the following month.
     */
    public int year;
    public int month;
    /**
     * Gap between consecutive forced entries: 7 in the 5-label mode and 1 in the 12- and 7-label
     * modes. Only the two compute methods write it.
     */
    public int stepSize;
    /**
     * Stroke paint for the short and long tick marks under the axis line. applyTickPaint copies
     * the axis line colour and width onto it before each tick is drawn.
     */
    public Paint tickPaint;

    /**
     * tickPaint is created only when the base class kept a non-null view port handler, so the tick
     * helpers need that handler to be present. The gray colour and alpha set here are replaced in
     * applyTickPaint, since Paint.setColor sets all four ARGB channels.
     */
    public ScaleAxisRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        if (mViewPortHandler != null) {
            tickPaint = new Paint();
            tickPaint.setColor(Color.GRAY);
            tickPaint.setStrokeWidth(1);
            tickPaint.setStyle(Paint.Style.STROKE);
            tickPaint.setAlpha(90);
            tickPaint.setAntiAlias(true);
        }
    }

    /**
     * Rebuilds the axis entries for the current mode, then lets computeSize measure the labels.
     * When the chart is zoomed in horizontally and the content area is wider than 10 px, the
     * passed min and max are replaced by the values under the left and right content edges. They
     * are swapped when inverted, so the range check below reflects the visible part. The entry
     * building matches computeAxisValues, and the two need to stay in step because the renderers
     * read mEntries whichever one filled it.
     */
    @Override
    public final void computeAxis(float min, float max, boolean inverted) {
        // take the range from the left and right edges of the content area
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {
            RectF content = mViewPortHandler.mContentRect;
            // Both points come from the MPPointD pool and are given back right after their x
            // values are read.
            com.github.mikephil.charting.utils.MPPointD leftPoint = mTrans.getValuesByTouchPoint(content.left, content.top);
            com.github.mikephil.charting.utils.MPPointD rightPoint = mTrans.getValuesByTouchPoint(content.right, content.top);
            if (inverted) {
                min = (float) rightPoint.x;
                max = (float) leftPoint.x;
            } else {
                min = (float) leftPoint.x;
                max = (float) rightPoint.x;
            }
            com.github.mikephil.charting.utils.MPPointD.pool.recycle(leftPoint);
            com.github.mikephil.charting.utils.MPPointD.pool.recycle(rightPoint);
        }

        // A label count of zero, a range no larger than Utils.DOUBLE_EPSILON, or an infinite range
        // leaves the axis with no entries and returns before computeSize.
        final int labelCount = mAxis.mLabelCount;
        final double range = Math.abs(max - min);
        // i indexes from slot 0 for the 12- and 7-label modes; k starts at 1 because slot 0 of the
        // 5-label mode is fixed to day 1.
        int i = 0;
        int k = 1;
        if (labelCount == 0 || range <= Utils.DOUBLE_EPSILON || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        // mEntryCount is set before the forced-label check, so without forced labels mEntries
        // keeps its earlier contents while the count becomes labelCount. The 5-label branch later
        // raises the count to 6.
        mAxis.mEntryCount = labelCount;
        mAxis.mDecimals = 0;
        if (mAxis.isForceLabelsEnabled()) {

            // The array only grows here; the 5-label branch replaces it in any case with a new
            // six-slot array.
            if (mAxis.mEntries.length < labelCount) {
                mAxis.mEntries = new float[labelCount];
            }

            // v starts at 1, so the 12- and 7-label branches write 1, 2, 3 and so on up to the
            // label count.
            float v = 1;
            // Monthly mode: mAxis.mEntries is rebuilt with labelCount + 1 entries, because the week columns
            // need a closing boundary. Entry 0 is always day 1, entries 1..4 are week starts seven
            // days apart, and entry 5 is one week after the last start, capped at 31. mAxis.mEntryCount becomes
            // 6 to match, and the renderers rely on mEntries[5] existing.
            if (labelCount == 5) {
                this.mAxis.mEntries = new float[labelCount + 1];
                stepSize = 7;
                v = CalendarUtils.firstWeekStart(this.year, this.month);
                mAxis.mEntries[0] = 1f;
                for (; k < labelCount; k++) {
                    mAxis.mEntries[k] = v;
                    v += stepSize;
                }
                // Worked example: if firstWeekStart returns 6, the entries become 1, 6, 13, 20,
                // 27, and the closing 27 + 7 = 34 is capped to 31. If it returns 3, they are 1, 3,
                // 10, 17, 24, and the closing 31 needs no cap.
                this.mAxis.mEntries[labelCount] = this.mAxis.mEntries[labelCount - 1] + 7f;
                if (this.mAxis.mEntries[labelCount] > 31) {
                    this.mAxis.mEntries[labelCount] = 31;
                }

                this.mAxis.mEntryCount = 6;

            } else if (labelCount == 12) {
                // Twelve entries valued 1 to 12, one apart.
                stepSize = 1;
                for (; i < labelCount; i++) {
                    mAxis.mEntries[i] = v;
                    v += stepSize;
                }
            } else if (labelCount == 7) {
                // Seven entries valued 1 to 7. A forced label count other than 5, 12 or 7 matches
                // no branch and leaves mEntries as it was.
                stepSize = 1;
                for (; i < labelCount; i++) {
                    mAxis.mEntries[i] = v;
                    v += stepSize;
                }
            }

        }


        // Lets the base class recompute the label width and height used for layout from the
        // entries just built.
        computeSize();
    }



    /**
     * Draws the axis line along the bottom of the content rect, then the ticks for the current
     * mode. Each mode copies the entries into tickPositions as x,y pairs, converts them to pixels,
     * and hands each segment's start x and spacing to a tick helper. The 12-label and other
     * branches need at least two entries, because their last call reads the pair four floats from
     * the end.
     */
    @Override
    public final void renderAxisLine(Canvas canvas) {

        // The paint is reset from the axis settings on every draw, so style changes on the axis
        // show on the next frame.
        mAxisLinePaint.setAntiAlias(true);
        mAxisLinePaint.setColor(mXAxis.mAxisLineColor);
        mAxisLinePaint.setStrokeWidth(mXAxis.mAxisLineWidth);
        canvas.drawLine(mViewPortHandler.mContentRect.left, mViewPortHandler.mContentRect.bottom, mViewPortHandler.mContentRect.right, mViewPortHandler.mContentRect.bottom, mAxisLinePaint);

        // In the 5-label mode mAxis.mEntries holds six entries (day 1, four week starts, and a closing day
        // capped at 31), so tickPositions gets mEntryCount*2+2 slots: one x,y pair per entry plus a trailing
        // pair pinned to day 31 as the right edge of the last segment.
        if (mXAxis.mLabelCount == 5) {
            if (tickPositions.length != mAxis.mEntryCount * 2 + 2)
                tickPositions = new float[(mXAxis.mEntryCount * 2) + 2];
            // Fills pairs for entries 0 through 5, because i stops before the last pair, which is
            // left for day 31.
            for (int i = 0; i < tickPositions.length - 2; i += 2) {
                tickPositions[i] = mXAxis.mEntries[i / 2];
                tickPositions[i + 1] = mXAxis.mEntries[i / 2];
            }

            tickPositions[mXAxis.mEntryCount * 2] = 31;
            tickPositions[mXAxis.mEntryCount * 2 + 1] = 31;

            // Both slots of each pair are transformed, but only the x slots are used below.
            mTrans.pointValuesToPixel(tickPositions);


            int xIndex = 0;
            // Runs for xIndex 0 to 4, once per segment between consecutive entries. A segment's
            // pixel width divided by its day count gives one day's width: entries 3 and 10 at 100
            // px and 240 px give 140 / 7 = 20 px per day.
            for (int i = 0; i < tickPositions.length - 4; i += 2) {
                float x = tickPositions[i];
                float distance = tickPositions[i + 2] - tickPositions[i];
                drawDayTicks(canvas, x, distance / (mXAxis.mEntries[xIndex + 1] - mXAxis.mEntries[xIndex]), xIndex);
                xIndex++;
            }

            // After the loop xIndex is 5, so this handles the segment from mEntries[5] to day 31.
            // When mEntries[5] is 31, the spacing is 0 instead of a division by zero, and
            // drawDayTicks draws a single tick. For mEntries[5] = 29, the spacing is the pixel gap
            // to day 31 divided by 2.
            float x = tickPositions[xIndex * 2];
            float distance = mXAxis.mEntries[xIndex] == 31 ? 0 : (tickPositions[xIndex * 2 + 2] - tickPositions[xIndex * 2]) / (31 - mXAxis.mEntries[xIndex]);
            drawDayTicks(canvas, x, distance, xIndex);
        } else if (mXAxis.mLabelCount == 12) {
            // Twelve entries need 24 floats, with no extra trailing pair.
            if (tickPositions.length != mAxis.mEntryCount * 2)
                tickPositions = new float[(mXAxis.mEntryCount * 2)];
            for (int i = 0; i < tickPositions.length; i += 2) {
                tickPositions[i] = mXAxis.mEntries[i / 2];
                tickPositions[i + 1] = mXAxis.mEntries[i / 2];
            }

            mTrans.pointValuesToPixel(tickPositions);


            // Draws ticks for entries 0 to 10, each with the pixel gap to the next entry.
            int xIndex = 0;
            for (int i = 0; i < tickPositions.length - 2; i += 2) {
                float x = tickPositions[i];
                float distance = tickPositions[i + 2] - tickPositions[i];
                drawMonthTick(canvas, x, distance, xIndex);
                xIndex++;
            }

            // The last call uses the gap between entries 10 and 11 with xIndex 11, which makes
            // drawMonthTick shift from entry 10's x by that gap onto entry 11.
            float x = tickPositions[tickPositions.length - 4];
            float distance = tickPositions[tickPositions.length - 2] - tickPositions[tickPositions.length - 4];
            drawMonthTick(canvas, x, distance, xIndex);
        } else {
            // Any label count other than 5 and 12 lands here and is drawn with drawWeekdayTick.
            if (tickPositions.length != mAxis.mEntryCount * 2)
                tickPositions = new float[(mXAxis.mEntryCount * 2)];
            for (int i = 0; i < tickPositions.length; i += 2) {
                tickPositions[i] = mXAxis.mEntries[i / 2];
                tickPositions[i + 1] = mXAxis.mEntries[i / 2];
            }

            mTrans.pointValuesToPixel(tickPositions);


            int xIndex = 0;
            for (int i = 0; i < tickPositions.length - 2; i += 2) {
                float x = tickPositions[i];
                float distance = tickPositions[i + 2] - tickPositions[i];
                drawWeekdayTick(canvas, x, distance, xIndex);
                xIndex++;
            }

            // As in the 12-label branch, the final call reuses the last gap. drawWeekdayTick
            // shifts by it only when the index is 6, the seventh entry in the 7-label mode.
            float x = tickPositions[tickPositions.length - 4];
            float distance = tickPositions[tickPositions.length - 2] - tickPositions[tickPositions.length - 4];
            drawWeekdayTick(canvas, x, distance, xIndex);
        }
    }

    /**
     * Draws one vertical tick per day across a segment: x is the segment start in pixels and w is
     * one day's width. Each tick runs from bottomLine plus 15 dp (long) or 5 dp (short) up to the
     * axis. Each tick is drawn inside its own save and translate by i * w so the offsets do not
     * add up, and the outer save/restore returns the canvas to its prior state.
     */
    public final void drawDayTicks(Canvas canvas, float x, float w, int xIndex) {

        float bottomLine = mViewPortHandler.mContentRect.bottom;
        applyTickPaint();
        canvas.save();

        // The segment after the fifth boundary covers the days up to 31 inclusive. Long ticks mark
        // its start and, in months shorter than 31 days, its end; the exceptions depend on
        // month and day availability.
        if (xIndex > 4) {
            // Draws 31 - mEntries[5] + 1 ticks, one per day from mEntries[5] through 31.
            for (int i = 0; i <= 31 - mXAxis.mEntries[xIndex]; i++) {
                canvas.save();
                canvas.translate(i * w, 0);
                // Example: with mEntries[5] = 29, a month value of 4 and a daysInMonth of 30,
                // ticks fall on days 29, 30 and 31, and the ticks at i = 0 and i = 2 are long.
                // With a month value of 1, neither of those shorter-month rules applies.
                canvas.drawLine(x, bottomLine + (i == 0 && CalendarUtils.daysInMonth(year, month) != 31 && month != 1 || (i == 0 && CalendarUtils.daysInMonth(year, month) == 31 && CalendarUtils.isDayAvailable(year, month, (int) mXAxis.mEntries[xIndex])) || (CalendarUtils.daysInMonth(year, month) != 31 && i == 31 - mXAxis.mEntries[xIndex] && month != 1) ? DisplayUtils.dpToPx(15) : DisplayUtils.dpToPx(5)), x, bottomLine, tickPaint);
                canvas.restore();
            }
        } else if (xIndex == 4) {
            // Covers days mEntries[4] up to the day before mEntries[5]. Besides the first tick, a
            // long tick marks the i where mEntries[4] + i - 1 equals daysInMonth, which is the day
            // after that count. With mEntries[4] = 24, mEntries[5] = 31 and a daysInMonth of 28, i
            // = 5 lands on day 29.
            for (int i = 0; i < mXAxis.mEntries[xIndex + 1] - mXAxis.mEntries[xIndex]; i++) {
                canvas.save();
                canvas.translate(i * w, 0);
                canvas.drawLine(x, bottomLine + ((i == 0 || mXAxis.mEntries[4] + i - 1 == CalendarUtils.daysInMonth(year, month)) ? DisplayUtils.dpToPx(15) : DisplayUtils.dpToPx(5)), x, bottomLine, tickPaint);
                canvas.restore();
            }
        } else {

            // Segments 0 to 3 draw one tick per day up to the day before the next entry. Because i
            // stays below the segment length, only the tick at i = 0 is long. When two entries are
            // equal, as when mEntries[1] is 1, the loop draws nothing.
            for (int i = 0; i < mXAxis.mEntries[xIndex + 1] - mXAxis.mEntries[xIndex]; i++) {
                canvas.save();
                canvas.translate(i * w, 0);
                canvas.drawLine(x, bottomLine + ((i == 0 || (i == mXAxis.mEntries[xIndex + 1] - mXAxis.mEntries[xIndex])) ? DisplayUtils.dpToPx(15) : DisplayUtils.dpToPx(5)), x, bottomLine, tickPaint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * Called at the start of each tick helper, so ticks match the current axis line colour and
     * width.
     */
    public final void applyTickPaint() {
        tickPaint.setColor(mXAxis.mAxisLineColor);
        tickPaint.setStrokeWidth(mXAxis.mAxisLineWidth);
    }

    /**
     * Draws a single tick at x. Only index 0 gets the 15 dp tick; the nested choice yields 5 dp
     * for index 6 and for every other index.
     */
    public final void drawWeekdayTick(Canvas canvas, float x, float w, int xIndex) {

        float bottomLine = mViewPortHandler.mContentRect.bottom;
        applyTickPaint();
        canvas.save();

        canvas.translate(0, 0);
        // The last weekday is reached by shifting one gap w from x, which the caller passes as the
        // previous entry's position.
        if (xIndex == 6) {
            canvas.translate(w, 0);
        }
        canvas.drawLine(x, bottomLine + DisplayUtils.dpToPx(xIndex == 0 ? 15 : xIndex == 6 ? 5 : 5), x, bottomLine, tickPaint);
        canvas.restore();
    }

    /**
     * Draws vertical grid lines at chosen entries, clipped to the grid clipping rect. The returned
     * save count is restored at the end to undo the clip. The 5-label mode draws week boundaries
     * and a conditional month-end line, the 12-label mode entries at indices 2, 5, 8 and 11, and
     * the 7-label mode entries at indices 2 and 5. Any other label count draws none.
     */
    @Override
    public final void renderGridLines(Canvas c) {

        if (!mXAxis.mDrawGridLines || !mXAxis.mEnabled) {
            return;
        }

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        Paint gridPaint = mGridPaint;
        // Grid paint settings are copied from the axis on each call.
        gridPaint.setColor(mXAxis.mGridColor);
        gridPaint.setStrokeWidth(mXAxis.mGridLineWidth);
        gridPaint.setAntiAlias(true);

        // The shared path from the base class is reset, so lines from an earlier frame are not
        // redrawn.
        final Path gridLinePath = this.mRenderGridLinesPath;
        gridLinePath.reset();

        if (mXAxis.mLabelCount == 5) {
            // Six entries give a 12-float buffer.
            if (this.mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2)
                this.mRenderGridLinesBuffer = new float[(mXAxis.mEntryCount * 2)];
            float[] gridPositions = this.mRenderGridLinesBuffer;
            // Copies entries 0 to 4; the last pair gets the month-end position chosen below.
            for (int i = 0; i < gridPositions.length - 2; i += 2) {
                gridPositions[i] = (mXAxis.mEntries[i / 2] + 0);
                gridPositions[i + 1] = (mXAxis.mEntries[i / 2] + 0);
            }


            // The closing line sits at the smaller of mEntries[5] and daysInMonth + 1. Example:
            // mEntries[5] = 31 with a daysInMonth of 28 gives 29, while mEntries[5] = 29 with a
            // daysInMonth of 30 stays 29.
            if (mXAxis.mEntries[5] > CalendarUtils.daysInMonth(year, month)) {
                gridPositions[gridPositions.length - 2] = (CalendarUtils.daysInMonth(year, month) + 1 + 0);
                gridPositions[gridPositions.length - 2 + 1] = (CalendarUtils.daysInMonth(year, month) + 1 + 0);
            } else {
                gridPositions[gridPositions.length - 2] = (mXAxis.mEntries[5] + 0);
                gridPositions[gridPositions.length - 2 + 1] = (mXAxis.mEntries[5] + 0);
            }

            this.mTrans.pointValuesToPixel(gridPositions);


            // Draws lines for entries 1 to 4, leaving out day 1 at pair 0 and leaving the last
            // pair for the check below.
            for (int i = 2; i < gridPositions.length - 2; i += 2) {
                // When mEntries[1] is 1, the first week starts on day 1 and its line would overlap the
                // day-1 position, so it is skipped.
                if (mXAxis.mEntries[1] == 1 && i == 2) continue;


                float x = gridPositions[i];
                // This argument is the pair's converted y value, not a spacing.
                float distance = gridPositions[i + 1];
                drawGridLine(c, x, distance, gridLinePath);

            }

            // The month-end line is drawn when a 31-day month has mEntries[5] available. In a
            // shorter month it is drawn when day 1 of month + 1 or mEntries[5] is available, as
            // reported by CalendarUtils.isDayAvailable.
            if (CalendarUtils.daysInMonth(year, month) == 31 && CalendarUtils.isDayAvailable(year, month, (int) mXAxis.mEntries[5]) || CalendarUtils.daysInMonth(year, month) < 31 && CalendarUtils.isDayAvailable(year, month + 1, 1) || CalendarUtils.daysInMonth(year, month) < 31 && CalendarUtils.isDayAvailable(year, month, (int) mXAxis.mEntries[5])) {
                float x = gridPositions[gridPositions.length - 2];
                float distance = gridPositions[gridPositions.length - 2 + 1];
                drawGridLine(c, x, distance, gridLinePath);
            }

        } else if (mXAxis.mLabelCount == 12) {
            // Fixed at five pairs, independent of mEntryCount.
            if (this.mRenderGridLinesBuffer.length != 10)
                this.mRenderGridLinesBuffer = new float[(10)];
            float[] gridPositions = this.mRenderGridLinesBuffer;
            // Pair 0 holds mEntries[0], but the drawing loop starts at pair 1.
            gridPositions[0] = (mXAxis.mEntries[0] + 0);
            gridPositions[1] = (mXAxis.mEntries[0] + 0);

            // Maps pair slots 2, 4, 6, 8 to mEntries indices 2, 5, 8, 11. This draws a grid line at every
            // third month, with mEntries[0] stored in the first pair but never drawn. The array is 10
            // floats, five pairs.
            for (int i = 2; i < gridPositions.length; i += 2) {
                int index = ((3 * i) / 2) - 1;
                gridPositions[i] = (mXAxis.mEntries[index] + 0);
                gridPositions[i + 1] = (mXAxis.mEntries[index] + 0);
            }

            this.mTrans.pointValuesToPixel(gridPositions);


            // With entries 1 to 12, the lines fall on the values 3, 6, 9 and 12.
            for (int i = 2; i < gridPositions.length; i += 2) {
                float x = gridPositions[i];
                float distance = gridPositions[i + 1];
                drawGridLine(c, x, distance, gridLinePath);

            }
        } else if (mXAxis.mLabelCount == 7) {
            // Fixed at three pairs.
            if (this.mRenderGridLinesBuffer.length != 6)
                this.mRenderGridLinesBuffer = new float[(6)];
            float[] gridPositions = this.mRenderGridLinesBuffer;
            gridPositions[0] = (mXAxis.mEntries[0] + 0);
            gridPositions[1] = (mXAxis.mEntries[0] + 0);

            // Maps pair slots 2 and 4 to mEntries indices 2 and 5, as the 12-label mode does for every
            // third label. The array is 6 floats, three pairs.
            for (int i = 2; i < gridPositions.length; i += 2) {
                int index = ((3 * i) / 2) - 1;
                gridPositions[i] = (mXAxis.mEntries[index] + 0);
                gridPositions[i + 1] = (mXAxis.mEntries[index] + 0);
            }


            this.mTrans.pointValuesToPixel(gridPositions);


            // With entries 1 to 7, lines fall on the values 3 and 6; pair 0 is not drawn.
            for (int i = 2; i < gridPositions.length; i += 2) {
                float x = gridPositions[i];
                float distance = gridPositions[i + 1];
                drawGridLine(c, x, distance, gridLinePath);

            }
        }


        c.restoreToCount(clipRestoreCount);

    }

    /**
     * Draws a single tick at x for the 12-label mode; index 11 is moved one gap w further, onto
     * the last month.
     */
    public final void drawMonthTick(Canvas canvas, float x, float w, int xIndex) {

        float bottomLine = mViewPortHandler.mContentRect.bottom;
        applyTickPaint();
        canvas.save();

        canvas.translate(0, 0);
        if (xIndex == 11) {
            canvas.translate(w, 0);
        }
        // Same rule as drawWeekdayTick, with index 11 as the last month.
        canvas.drawLine(x, bottomLine + DisplayUtils.dpToPx(xIndex == 0 ? 15 : xIndex == 11 ? 5 : 5), x, bottomLine, tickPaint);
        canvas.restore();
    }

    /**
     * Builds the same forced entries as computeAxis from the given min and max, without the zoom
     * adjustment, and ends with computeSize. It reads mForceLabels directly instead of calling
     * isForceLabelsEnabled.
     */
    @Override
    public final void computeAxisValues(float min, float max) {

        final int labelCount = this.mAxis.mLabelCount;
        final double range = Math.abs(max - min);
        int i = 0;
        int k = 1;
        float v = 1;
        // Same empty-axis rule as in computeAxis.
        if (labelCount == 0 || range <= Utils.DOUBLE_EPSILON || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        this.mAxis.mEntryCount = labelCount;
        this.mAxis.mDecimals = 0;
        if (this.mAxis.mForceLabels) {
            if (this.mAxis.mEntries.length < labelCount) {
                this.mAxis.mEntries = new float[labelCount];
            }

            if (labelCount == 5) {
                // Replaced with six slots on each call, as in computeAxis, so mEntries[5] exists
                // for the renderers.
                this.mAxis.mEntries = new float[labelCount + 1];
                this.stepSize = 7;
                v = CalendarUtils.firstWeekStart(this.year, this.month);
                this.mAxis.mEntries[0] = 1;
                for (; k < labelCount; k++) {
                    this.mAxis.mEntries[k] = v;
                    v += this.stepSize;
                }
                // Closing boundary: one week after the last week start, capped at 31.
                this.mAxis.mEntries[labelCount] = this.mAxis.mEntries[labelCount - 1] + 7f;
                if (this.mAxis.mEntries[labelCount] > 31) {
                    this.mAxis.mEntries[labelCount] = 31f;
                }
                this.mAxis.mEntryCount = 6;

            } else if (labelCount == 12) {
                this.stepSize = 1;
                for (; i < labelCount; i++) {
                    this.mAxis.mEntries[i] = v;
                    v += this.stepSize;
                }
            } else if (labelCount == 7) {
                this.stepSize = 1;
                for (; i < labelCount; i++) {
                    mAxis.mEntries[i] = v;
                    v += stepSize;
                }
            }
        }

        computeSize();
    }

    /**
     * Draws the axis labels at the caller's fixedPosition and anchor, with the same per-mode
     * layout as renderAxisLabels. positions holds x,y pairs whose y slots stay 0, since only the
     * converted x values are used.
     */
    @Override
    public final void drawLabels(Canvas c, float fixedPosition, com.github.mikephil.charting.utils.MPPointF anchor) {
        com.github.mikephil.charting.components.XAxis xAxis = this.mXAxis;

        float labelRotationAngleDegrees = xAxis.mLabelRotationAngle;

        float[] positions = new float[xAxis.mEntryCount * 2];

        String l;
        float w;
        float x;


        // Five-label mode: day numbers for the week starts, then the month-end label and the
        // following month's name on a lower line.
        if (xAxis.mLabelCount == 5) {
            // Pairs for entries 0 to 4; the last pair is set from mEntries[5] below.
            for (int i = 0; i < positions.length - 2; i += 2) {
                positions[i] = xAxis.mEntries[i / 2];
            }


            // Same month-end clamp as renderGridLines: daysInMonth + 1 when mEntries[5] lies
            // beyond that count.
            if (xAxis.mEntries[5] > CalendarUtils.daysInMonth(year, month)) {
                positions[positions.length - 2] = (CalendarUtils.daysInMonth(year, month) + 1);
            } else {
                positions[positions.length - 2] = xAxis.mEntries[5];
            }


            this.mTrans.pointValuesToPixel(positions);

            // Entries 1 to 4 are printed as plain integers in the default locale; day 1 at pair 0
            // gets no number.
            for (int i = 2; i < positions.length - 2; i += 2) {
                String label = String.format(Locale.getDefault(), "%d", (int) xAxis.mEntries[i / 2]);

                // Each label is moved 0.7 dp to the right of its tick.
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                // i steps through even pair offsets, so it can equal mEntryCount - 1 only when mEntryCount is odd. The
                // right-edge nudge therefore applies only in that case.
                if (i == xAxis.mEntryCount - 1 && xAxis.mEntryCount > 1) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    // A label wider than twice the right offset that would run past the chart
                    // width is moved left by half its width.
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                } else if (i == 0) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    x += w / 2;
                }

                drawLabel(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }


            //处理最后2个振值
            {
                // The month-end label uses the last converted pair, which holds the clamped
                // position chosen above.
                x = positions[positions.length - 2] + DisplayUtils.dpToPxFloat(0.7f);
                // When mEntries[5] lies past daysInMonth, the label is the formatter's text for 1.
                // It is drawn only if day 1 of month + 1 is available. In this branch the name for
                // month + 1 is drawn in every case, three yOffsets lower at the same x.
                if (xAxis.mEntries[5] > CalendarUtils.daysInMonth(year, month)) {

                    // This write changes the axis entries themselves. Later passes see mEntries[5] as the
                    // day after the month's end, not the capped week boundary.
                    xAxis.mEntries[5] = (CalendarUtils.daysInMonth(year, month) + 1);
                    w = Utils.calcTextWidth(mAxisLabelPaint, l = xAxis.getValueFormatter().getFormattedValue(1f));
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;

                    if (CalendarUtils.isDayAvailable(year, month + 1, 1)) {
                        drawLabel(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }

                    String label = DateLabels.monthLabel(month + 1, false);
                    drawLabel(c, label, x, fixedPosition + xAxis.mYOffset * 3, anchor, labelRotationAngleDegrees);

                } else {
                    // Otherwise the label is the formatted mEntries[5]. It is drawn whenever
                    // daysInMonth is below 31, and for a 31-day month only when that day is
                    // available.
                    l = xAxis.getValueFormatter().getFormattedValue(xAxis.mEntries[5]);
                    w = Utils.calcTextWidth(mAxisLabelPaint, l);
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                    if ((CalendarUtils.daysInMonth(year, month) == 31 && CalendarUtils.isDayAvailable(year, month, (int) xAxis.mEntries[5])) || CalendarUtils.daysInMonth(year, month) < 31) {
                        drawLabel(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }

                    // For a daysInMonth of 30, the next month's name is placed 2.2 label widths in
                    // from the chart's right edge, three yOffsets lower.
                    if (CalendarUtils.daysInMonth(year, month) == 30) {
                        String label = DateLabels.monthLabel(month + 1, false);
                        drawLabel(c, label, mViewPortHandler.mChartWidth - w * 2.2f, fixedPosition + xAxis.mYOffset * 3, anchor, labelRotationAngleDegrees);
                    }
                }
            }
        } else if (xAxis.mLabelCount == 12) {
            // Twelve-label mode: each entry is labelled with the axis value formatter.
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.mEntries[i / 2];
            }

            this.mTrans.pointValuesToPixel(positions);

            for (int i = 0; i < positions.length; i += 2) {
                String label = xAxis.getValueFormatter().getFormattedValue(xAxis.mEntries[i / 2]);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.mEntryCount - 1 && xAxis.mEntryCount > 1) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                }
                drawLabel(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        } else if (xAxis.mLabelCount == 7) {
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.mEntries[i / 2];
            }


            this.mTrans.pointValuesToPixel(positions);

            for (int i = 0; i < positions.length; i += 2) {
                // Weekday names come from DateLabels by entry position 0 to 6. i / 2 is already an
                // integer, so Math.round does not change it.
                String label = DateLabels.weekdayLabel(Math.round(i / 2), true);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.mEntryCount - 1 && xAxis.mEntryCount > 1) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                }
                drawLabel(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * Draws all axis labels below the content area for the current mode when the axis and its
     * labels are enabled. It sets the label paint from the axis and takes an anchor of (0, 0) from
     * the MPPointF pool, returning it at the end. The per-mode layout matches drawLabels.
     */
    @Override
    public final void renderAxisLabels(Canvas c) {
        com.github.mikephil.charting.components.XAxis xAxis = this.mXAxis;
        if (!xAxis.mEnabled || !xAxis.mDrawLabels)
            return;

        float yOffset = xAxis.mYOffset;
        mAxisLabelPaint.setTypeface(xAxis.mTypeface);
        mAxisLabelPaint.setTextSize(xAxis.mTextSize);
        mAxisLabelPaint.setColor(xAxis.mTextColor);

        final com.github.mikephil.charting.utils.MPPointF anchor = com.github.mikephil.charting.utils.MPPointF.getInstance(0.f, 0.f);
        anchor.x = (0f);
        anchor.y = (0f);
        // Labels sit yOffset below the content bottom; the next month's name goes three yOffsets
        // further down.
        float fixedPosition = yOffset + mViewPortHandler.mContentRect.bottom;
        float labelRotationAngleDegrees = xAxis.mLabelRotationAngle;

        // Allocated on each call with mEntryCount pairs, which is 12 floats in the 5-label mode.
        float[] positions = new float[xAxis.mEntryCount * 2];

        String l;
        float w;
        float x;


        if (xAxis.mLabelCount == 5) {
            for (int i = 0; i < positions.length - 2; i += 2) {
                positions[i] = (xAxis.mEntries[i / 2] + 0);
            }


            // Month-end clamp, as in drawLabels and renderGridLines.
            if (xAxis.mEntries[5] > CalendarUtils.daysInMonth(year, month)) {
                positions[positions.length - 2] = (CalendarUtils.daysInMonth(year, month) + 1);
            } else {
                positions[positions.length - 2] = (xAxis.mEntries[5] + 0);
            }


            this.mTrans.pointValuesToPixel(positions);

            // Numbers for the week starts held in entries 1 to 4.
            for (int i = 2; i < positions.length - 2; i += 2) {
                String label = String.format(Locale.getDefault(), "%d", (int) xAxis.mEntries[i / 2]);

                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                // Right-edge nudge test, as in drawLabels.
                if (i == xAxis.mEntryCount - 1 && xAxis.mEntryCount > 1) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                } else if (i == 0) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    x += w / 2;
                }

                drawLabel(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }


            //处理最后2个振值
            {
                // Month-end label and next month's name, placed as in drawLabels.
                x = positions[positions.length - 2] + DisplayUtils.dpToPxFloat(0.7f);
                if (xAxis.mEntries[5] > CalendarUtils.daysInMonth(year, month)) {

                    // This rewrite of mEntries[5] stays in the axis until the entries are computed
                    // again, so renderAxisLine and renderGridLines on later frames use it as the
                    // closing boundary. Example: 31 with a daysInMonth of 28 becomes 29, and
                    // renderAxisLine then sizes the last segment as 31 - 29 = 2 days.
                    xAxis.mEntries[5] = (CalendarUtils.daysInMonth(year, month) + 1);
                    w = Utils.calcTextWidth(mAxisLabelPaint, l = xAxis.getValueFormatter().getFormattedValue(1f));
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;

                    if (CalendarUtils.isDayAvailable(year, month + 1, 1)) {
                        drawLabel(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }
                    String label = DateLabels.monthLabel(month + 1, false);
                    drawLabel(c, label, x, fixedPosition + xAxis.mYOffset * 3, anchor, labelRotationAngleDegrees);

                } else {
                    l = xAxis.getValueFormatter().getFormattedValue(xAxis.mEntries[5]);
                    w = Utils.calcTextWidth(mAxisLabelPaint, l);
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                    if ((CalendarUtils.daysInMonth(year, month) == 31 && CalendarUtils.isDayAvailable(year, month, (int) xAxis.mEntries[5])) || CalendarUtils.daysInMonth(year, month) < 31) {
                        drawLabel(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }

                    // For a daysInMonth of 30, the month name's x is measured back from the
                    // chart's right edge rather than taken from the tick position.
                    if (CalendarUtils.daysInMonth(year, month) == 30) {
                        String label = DateLabels.monthLabel(month + 1, false);
                        drawLabel(c, label, mViewPortHandler.mChartWidth - w * 2.2f, fixedPosition + xAxis.mYOffset * 3, anchor, labelRotationAngleDegrees);
                    }
                }
            }
        } else if (xAxis.mLabelCount == 12) {
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.mEntries[i / 2];
            }

            this.mTrans.pointValuesToPixel(positions);

            for (int i = 0; i < positions.length; i += 2) {
                // Each of the twelve entries gets its label from the axis value formatter.
                String label = xAxis.getValueFormatter().getFormattedValue(xAxis.mEntries[i / 2]);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.mEntryCount - 1 && xAxis.mEntryCount > 1) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                }
                drawLabel(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        } else if (xAxis.mLabelCount == 7) {
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.mEntries[i / 2];
            }


            this.mTrans.pointValuesToPixel(positions);

            for (int i = 0; i < positions.length; i += 2) {
                // Weekday labels are chosen by position, not by entry value.
                String label = DateLabels.weekdayLabel(Math.round(i / 2), true);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.mEntryCount - 1 && xAxis.mEntryCount > 1) {
                    w = Utils.calcTextWidth(mAxisLabelPaint, label);
                    if (w > mViewPortHandler.offsetRight() * 2 && x + w > mViewPortHandler.mChartWidth)
                        x -= w / 2;
                }
                drawLabel(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        }

        // Returns the pooled anchor; it is not used after this point.
        com.github.mikephil.charting.utils.MPPointF.pool.recycle(anchor);
    }
}
