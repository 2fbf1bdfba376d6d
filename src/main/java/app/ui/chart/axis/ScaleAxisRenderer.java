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
    public float[] tickPositions = new float[2];
    public int axisIndex;
    public int currentIndex;
    public int stepSize;
    public Paint gridPaint;

    public ScaleAxisRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.XAxis h, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, h, trans);
        if (a != null) {
            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);
            gridPaint.setAntiAlias(true);
        }
    }

    @Override
    public final void a(float min, float max, boolean inverted) {
        // take the range from the left and right edges of the content area
        if (a.a() > 10 && !a.b()) {
            RectF content = a.b;
            com.github.mikephil.charting.utils.MPPointD leftPoint = c.b(content.left, content.top);
            com.github.mikephil.charting.utils.MPPointD rightPoint = c.b(content.right, content.top);
            if (inverted) {
                min = (float) rightPoint.d_3;
                max = (float) leftPoint.d_3;
            } else {
                min = (float) leftPoint.d_3;
                max = (float) rightPoint.d_3;
            }
            com.github.mikephil.charting.utils.MPPointD.c.a(leftPoint);
            com.github.mikephil.charting.utils.MPPointD.c.a(rightPoint);
        }

        final int labelCount = b.p;
        final double range = Math.abs(max - min);
        int i = 0;
        int k = 1;
        // An empty or degenerate range clears the entries and the count, so the draw passes loop
        // over nothing.
        if (labelCount == 0 || range <= Utils.d_3 || Double.isInfinite(range)) {
            b.l = new float[]{};
            b.m = new float[]{};
            b.n = 0;
            return;
        }
        b.n = labelCount;
        b.o = 0;
        if (b.e()) {

            // Only the 12- and 7-label modes fill the array in place. Values run 1..labelCount in
            // steps of 1, so these modes index months or weekdays starting from 1.
            if (b.l.length < labelCount) {
                b.l = new float[labelCount];
            }

            float v = 1;
            // Monthly mode: b.l is rebuilt with labelCount + 1 entries, because the week columns
            // need a closing boundary. Entry 0 is always day 1, entries 1..4 are week starts seven
            // days apart, and entry 5 is one week after the last start, capped at 31. b.n becomes
            // 6 to match, and the renderers rely on l[5] existing.
            if (labelCount == 5) {
                this.b.l = new float[labelCount + 1];
                stepSize = 7;
                v = CalendarUtils.firstWeekStart(this.axisIndex, this.currentIndex);
                b.l[0] = 1f;
                for (; k < labelCount; k++) {
                    b.l[k] = v;
                    v += stepSize;
                }
                // For example, a first week start of 3 gives 1, 3, 10, 17, 24 and then 31; a start
                // of 6 gives 27 + 7 = 34, which the next check caps to 31.
                this.b.l[labelCount] = this.b.l[labelCount - 1] + 7f;
                if (this.b.l[labelCount] > 31) {
                    this.b.l[labelCount] = 31;
                }

                this.b.n = 6;

            } else if (labelCount == 12) {
                stepSize = 1;
                for (; i < labelCount; i++) {
                    b.l[i] = v;
                    v += stepSize;
                }
            } else if (labelCount == 7) {
                stepSize = 1;
                for (; i < labelCount; i++) {
                    b.l[i] = v;
                    v += stepSize;
                }
            }

        }


        a();
    }



    @Override
    public final void b(Canvas canvas) {

        f_3.setAntiAlias(true);
        f_3.setColor(h_3.j_3);
        f_3.setStrokeWidth(h_3.k);
        canvas.drawLine(a.b.left, a.b.bottom, a.b.right, a.b.bottom, f_3);

        // In the 5-label mode b.l holds six entries (day 1, four week starts, and a closing day
        // capped at 31), so tickPositions gets n*2+2 slots: one x,y pair per entry plus a trailing
        // pair pinned to day 31 as the right edge of the last segment.
        if (h_3.p == 5) {
            if (tickPositions.length != b.n * 2 + 2)
                tickPositions = new float[(h_3.n * 2) + 2];
            for (int i = 0; i < tickPositions.length - 2; i += 2) {
                tickPositions[i] = h_3.l[i / 2];
                tickPositions[i + 1] = h_3.l[i / 2];
            }

            tickPositions[h_3.n * 2] = 31;
            tickPositions[h_3.n * 2 + 1] = 31;

            c.b(tickPositions);


            int xIndex = 0;
            // The bound stops two pairs early so that i + 2 never reaches the pinned day-31 pair;
            // the last segment is drawn separately below with its own divisor.
            for (int i = 0; i < tickPositions.length - 4; i += 2) {
                float x = tickPositions[i];
                float distance = tickPositions[i + 2] - tickPositions[i];
                // The spacing passed on is pixels per day. For example, week starts 8 and 15 at
                // 200px and 340px give 140 / 7 = 20px between day ticks.
                drawGridTicks(canvas, x, distance / (h_3.l[xIndex + 1] - h_3.l[xIndex]), xIndex);
                xIndex++;
            }

            float x = tickPositions[xIndex * 2];
            // Per-day tick spacing for the last week: the pixel span to day 31 divided by the days
            // left. When the closing entry is already 31 the span is zero, so the spacing is set
            // to 0 rather than dividing by zero.
            float distance = h_3.l[xIndex] == 31 ? 0 : (tickPositions[xIndex * 2 + 2] - tickPositions[xIndex * 2]) / (31 - h_3.l[xIndex]);
            drawGridTicks(canvas, x, distance, xIndex);
        } else if (h_3.p == 12) {
            if (tickPositions.length != b.n * 2)
                tickPositions = new float[(h_3.n * 2)];
            for (int i = 0; i < tickPositions.length; i += 2) {
                tickPositions[i] = h_3.l[i / 2];
                tickPositions[i + 1] = h_3.l[i / 2];
            }

            c.b(tickPositions);


            int xIndex = 0;
            for (int i = 0; i < tickPositions.length - 2; i += 2) {
                float x = tickPositions[i];
                float distance = tickPositions[i + 2] - tickPositions[i];
                drawLimitTick(canvas, x, distance, xIndex);
                xIndex++;
            }

            float x = tickPositions[tickPositions.length - 4];
            float distance = tickPositions[tickPositions.length - 2] - tickPositions[tickPositions.length - 4];
            drawLimitTick(canvas, x, distance, xIndex);
        } else {
            if (tickPositions.length != b.n * 2)
                tickPositions = new float[(h_3.n * 2)];
            for (int i = 0; i < tickPositions.length; i += 2) {
                tickPositions[i] = h_3.l[i / 2];
                tickPositions[i + 1] = h_3.l[i / 2];
            }

            c.b(tickPositions);


            int xIndex = 0;
            for (int i = 0; i < tickPositions.length - 2; i += 2) {
                float x = tickPositions[i];
                float distance = tickPositions[i + 2] - tickPositions[i];
                drawAxisTick(canvas, x, distance, xIndex);
                xIndex++;
            }

            float x = tickPositions[tickPositions.length - 4];
            float distance = tickPositions[tickPositions.length - 2] - tickPositions[tickPositions.length - 4];
            drawAxisTick(canvas, x, distance, xIndex);
        }
    }

    public final void drawGridTicks(Canvas canvas, float x, float w, int xIndex) {

        float bottomLine = a.b.bottom;
        applyGridPaint();
        canvas.save();

        // The segment after the fifth boundary covers the days up to 31 inclusive. Long ticks mark
        // its start and, in months shorter than 31 days, its end; the exceptions depend on
        // currentIndex and day availability.
        if (xIndex > 4) {
            for (int i = 0; i <= 31 - h_3.l[xIndex]; i++) {
                canvas.save();
                canvas.translate(i * w, 0);
                canvas.drawLine(x, bottomLine + (i == 0 && CalendarUtils.daysInMonth(axisIndex, currentIndex) != 31 && currentIndex != 1 || (i == 0 && CalendarUtils.daysInMonth(axisIndex, currentIndex) == 31 && CalendarUtils.isDayAvailable(axisIndex, currentIndex, (int) h_3.l[xIndex])) || (CalendarUtils.daysInMonth(axisIndex, currentIndex) != 31 && i == 31 - h_3.l[xIndex] && currentIndex != 1) ? DisplayUtils.dpToPx(15) : DisplayUtils.dpToPx(5)), x, bottomLine, gridPaint);
                canvas.restore();
            }
        } else if (xIndex == 4) {
            for (int i = 0; i < h_3.l[xIndex + 1] - h_3.l[xIndex]; i++) {
                canvas.save();
                canvas.translate(i * w, 0);
                // In the fifth segment the tick whose day equals the month length is drawn long,
                // marking where the month ends.
                canvas.drawLine(x, bottomLine + ((i == 0 || h_3.l[4] + i - 1 == CalendarUtils.daysInMonth(axisIndex, currentIndex)) ? DisplayUtils.dpToPx(15) : DisplayUtils.dpToPx(5)), x, bottomLine, gridPaint);
                canvas.restore();
            }
        } else {

            for (int i = 0; i < h_3.l[xIndex + 1] - h_3.l[xIndex]; i++) {
                canvas.save();
                canvas.translate(i * w, 0);
                canvas.drawLine(x, bottomLine + ((i == 0 || (i == h_3.l[xIndex + 1] - h_3.l[xIndex])) ? DisplayUtils.dpToPx(15) : DisplayUtils.dpToPx(5)), x, bottomLine, gridPaint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    public final void applyGridPaint() {
        gridPaint.setColor(h_3.j_3);
        gridPaint.setStrokeWidth(h_3.k);
    }

    public final void drawAxisTick(Canvas canvas, float x, float w, int xIndex) {

        float bottomLine = a.b.bottom;
        applyGridPaint();
        canvas.save();

        canvas.translate(0, 0);
        if (xIndex == 6) {
            canvas.translate(w, 0);
        }
        // Only the first tick is long (15dp); every other tick is 5dp. For index 6, the tick is
        // shifted one step right so it lands on the segment's far edge.
        canvas.drawLine(x, bottomLine + DisplayUtils.dpToPx(xIndex == 0 ? 15 : xIndex == 6 ? 5 : 5), x, bottomLine, gridPaint);
        canvas.restore();
    }

    @Override
    public final void c(Canvas c) {

        if (!h_3.t || !h_3.a) {
            return;
        }

        // Clipping to the grid area is undone through the saved count, so any early draw inside
        // cannot leak the clip.
        int clipRestoreCount = c.save();
        c.clipRect(b());

        Paint gridPaint = d_3;
        gridPaint.setColor(h_3.h_3);
        gridPaint.setStrokeWidth(h_3.i_3);
        gridPaint.setAntiAlias(true);

        final Path limitLinePath = this.i;
        limitLinePath.reset();

        if (h_3.p == 5) {
            if (this.j_3.length != b.n * 2)
                this.j_3 = new float[(h_3.n * 2)];
            float[] limitPositions = this.j_3;
            for (int i = 0; i < limitPositions.length - 2; i += 2) {
                limitPositions[i] = (h_3.l[i / 2] + 0);
                limitPositions[i + 1] = (h_3.l[i / 2] + 0);
            }


            // A week boundary that falls past the month's length is moved to the day after the
            // last day, so the closing line sits at the month's end.
            if (h_3.l[5] > CalendarUtils.daysInMonth(axisIndex, currentIndex)) {
                limitPositions[limitPositions.length - 2] = (CalendarUtils.daysInMonth(axisIndex, currentIndex) + 1 + 0);
                limitPositions[limitPositions.length - 2 + 1] = (CalendarUtils.daysInMonth(axisIndex, currentIndex) + 1 + 0);
            } else {
                limitPositions[limitPositions.length - 2] = (h_3.l[5] + 0);
                limitPositions[limitPositions.length - 2 + 1] = (h_3.l[5] + 0);
            }

            this.c.b(limitPositions);


            for (int i = 2; i < limitPositions.length - 2; i += 2) {
                // When l[1] is 1, the first week starts on day 1 and its line would overlap the
                // day-1 position, so it is skipped.
                if (h_3.l[1] == 1 && i == 2) continue;


                float x = limitPositions[i];
                // Only the x slot is meaningful here; the y slot of the pair is passed through as
                // the second coordinate.
                float distance = limitPositions[i + 1];
                a(c, x, distance, limitLinePath);

            }

            // The closing grid line is drawn only if the closing day, or day 1 of the next month,
            // is available according to CalendarUtils.
            if (CalendarUtils.daysInMonth(axisIndex, currentIndex) == 31 && CalendarUtils.isDayAvailable(axisIndex, currentIndex, (int) h_3.l[5]) || CalendarUtils.daysInMonth(axisIndex, currentIndex) < 31 && CalendarUtils.isDayAvailable(axisIndex, currentIndex + 1, 1) || CalendarUtils.daysInMonth(axisIndex, currentIndex) < 31 && CalendarUtils.isDayAvailable(axisIndex, currentIndex, (int) h_3.l[5])) {
                float x = limitPositions[limitPositions.length - 2];
                float distance = limitPositions[limitPositions.length - 2 + 1];
                a(c, x, distance, limitLinePath);
            }

        } else if (h_3.p == 12) {
            if (this.j_3.length != 10)
                this.j_3 = new float[(10)];
            float[] limitPositions = this.j_3;
            limitPositions[0] = (h_3.l[0] + 0);
            limitPositions[1] = (h_3.l[0] + 0);

            // Maps pair slots 2, 4, 6, 8 to l indices 2, 5, 8, 11. This draws a grid line at every
            // third month, with l[0] stored in the first pair but never drawn. The array is 10
            // floats, five pairs.
            for (int i = 2; i < limitPositions.length; i += 2) {
                int index = ((3 * i) / 2) - 1;
                limitPositions[i] = (h_3.l[index] + 0);
                limitPositions[i + 1] = (h_3.l[index] + 0);
            }

            this.c.b(limitPositions);


            for (int i = 2; i < limitPositions.length; i += 2) {
                float x = limitPositions[i];
                float distance = limitPositions[i + 1];
                a(c, x, distance, limitLinePath);

            }
        } else if (h_3.p == 7) {
            if (this.j_3.length != 6)
                this.j_3 = new float[(6)];
            float[] limitPositions = this.j_3;
            limitPositions[0] = (h_3.l[0] + 0);
            limitPositions[1] = (h_3.l[0] + 0);

            // Maps pair slots 2 and 4 to l indices 2 and 5, as the 12-label mode does for every
            // third label. The array is 6 floats, three pairs.
            for (int i = 2; i < limitPositions.length; i += 2) {
                int index = ((3 * i) / 2) - 1;
                limitPositions[i] = (h_3.l[index] + 0);
                limitPositions[i + 1] = (h_3.l[index] + 0);
            }


            this.c.b(limitPositions);


            for (int i = 2; i < limitPositions.length; i += 2) {
                float x = limitPositions[i];
                float distance = limitPositions[i + 1];
                a(c, x, distance, limitLinePath);

            }
        }


        c.restoreToCount(clipRestoreCount);

    }

    public final void drawLimitTick(Canvas canvas, float x, float w, int xIndex) {

        float bottomLine = a.b.bottom;
        applyGridPaint();
        canvas.save();

        canvas.translate(0, 0);
        if (xIndex == 11) {
            canvas.translate(w, 0);
        }
        // Same rule as drawAxisTick, with index 11 as the last month.
        canvas.drawLine(x, bottomLine + DisplayUtils.dpToPx(xIndex == 0 ? 15 : xIndex == 11 ? 5 : 5), x, bottomLine, gridPaint);
        canvas.restore();
    }

    @Override
    public final void a(float min, float max) {

        final int labelCount = this.b.p;
        final double range = Math.abs(max - min);
        int i = 0;
        int k = 1;
        float v = 1;
        if (labelCount == 0 || range <= Utils.d_3 || Double.isInfinite(range)) {
            b.l = new float[]{};
            b.m = new float[]{};
            b.n = 0;
            return;
        }
        this.b.n = labelCount;
        this.b.o = 0;
        if (this.b.s) {
            if (this.b.l.length < labelCount) {
                this.b.l = new float[labelCount];
            }

            if (labelCount == 5) {
                this.b.l = new float[labelCount + 1];
                this.stepSize = 7;
                v = CalendarUtils.firstWeekStart(this.axisIndex, this.currentIndex);
                this.b.l[0] = 1;
                for (; k < labelCount; k++) {
                    this.b.l[k] = v;
                    v += this.stepSize;
                }
                this.b.l[labelCount] = this.b.l[labelCount - 1] + 7f;
                if (this.b.l[labelCount] > 31) {
                    this.b.l[labelCount] = 31f;
                }
                this.b.n = 6;

            } else if (labelCount == 12) {
                this.stepSize = 1;
                for (; i < labelCount; i++) {
                    this.b.l[i] = v;
                    v += this.stepSize;
                }
            } else if (labelCount == 7) {
                this.stepSize = 1;
                for (; i < labelCount; i++) {
                    b.l[i] = v;
                    v += stepSize;
                }
            }
        }

        a();
    }

    @Override
    public final void a(Canvas c, float fixedPosition, com.github.mikephil.charting.utils.MPPointF anchor) {
        com.github.mikephil.charting.components.XAxis xAxis = this.h_3;

        float labelRotationAngleDegrees = xAxis.L;

        float[] positions = new float[xAxis.n * 2];

        String l;
        float w;
        float x;


        if (xAxis.p == 5) {
            for (int i = 0; i < positions.length - 2; i += 2) {
                positions[i] = xAxis.l[i / 2];
            }


            if (xAxis.l[5] > CalendarUtils.daysInMonth(axisIndex, currentIndex)) {
                positions[positions.length - 2] = (CalendarUtils.daysInMonth(axisIndex, currentIndex) + 1);
            } else {
                positions[positions.length - 2] = xAxis.l[5];
            }


            this.c.b(positions);

            for (int i = 2; i < positions.length - 2; i += 2) {
                String label = String.format(Locale.getDefault(), "%d", (int) xAxis.l[i / 2]);

                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                // i steps through even pair offsets, so it can equal n - 1 only when n is odd. The
                // right-edge nudge therefore applies only in that case.
                if (i == xAxis.n - 1 && xAxis.n > 1) {
                    w = Utils.c(e_3, label);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                } else if (i == 0) {
                    w = Utils.c(e_3, label);
                    x += w / 2;
                }

                a(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }


            //处理最后2个振值
            {
                x = positions[positions.length - 2] + DisplayUtils.dpToPxFloat(0.7f);
                if (xAxis.l[5] > CalendarUtils.daysInMonth(axisIndex, currentIndex)) {

                    // This write changes the axis entries themselves. Later passes see l[5] as the
                    // day after the month's end, not the capped week boundary.
                    xAxis.l[5] = (CalendarUtils.daysInMonth(axisIndex, currentIndex) + 1);
                    w = Utils.c(e_3, l = xAxis.c().a(1f));
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;

                    // The first day of the next month is labelled only when it is available. The
                    // next month's name is always drawn three label-offsets lower.
                    if (CalendarUtils.isDayAvailable(axisIndex, currentIndex + 1, 1)) {
                        a(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }

                    String label = DateLabels.monthLabel(currentIndex + 1, false);
                    a(c, label, x, fixedPosition + xAxis.c * 3, anchor, labelRotationAngleDegrees);

                } else {
                    l = xAxis.c().a(xAxis.l[5]);
                    w = Utils.c(e_3, l);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                    if ((CalendarUtils.daysInMonth(axisIndex, currentIndex) == 31 && CalendarUtils.isDayAvailable(axisIndex, currentIndex, (int) xAxis.l[5])) || CalendarUtils.daysInMonth(axisIndex, currentIndex) < 31) {
                        a(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }

                    if (CalendarUtils.daysInMonth(axisIndex, currentIndex) == 30) {
                        String label = DateLabels.monthLabel(currentIndex + 1, false);
                        // The month caption is placed from the content's right edge minus 2.2
                        // label widths rather than at the tick.
                        a(c, label, a.c - w * 2.2f, fixedPosition + xAxis.c * 3, anchor, labelRotationAngleDegrees);
                    }
                }
            }
        } else if (xAxis.p == 12) {
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.l[i / 2];
            }

            this.c.b(positions);

            for (int i = 0; i < positions.length; i += 2) {
                String label = xAxis.c().a(xAxis.l[i / 2]);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.n - 1 && xAxis.n > 1) {
                    w = Utils.c(e_3, label);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                }
                a(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        } else if (xAxis.p == 7) {
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.l[i / 2];
            }


            this.c.b(positions);

            for (int i = 0; i < positions.length; i += 2) {
                // i / 2 is integer division already, so the weekday index is the pair number
                // starting at 0.
                String label = DateLabels.weekdayLabel(Math.round(i / 2), true);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.n - 1 && xAxis.n > 1) {
                    w = Utils.c(e_3, label);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                }
                a(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public final void a(Canvas c) {
        com.github.mikephil.charting.components.XAxis xAxis = this.h_3;
        if (!xAxis.a || !xAxis.v)
            return;

        float yOffset = xAxis.c;
        e_3.setTypeface(xAxis.d_3);
        e_3.setTextSize(xAxis.e_3);
        e_3.setColor(xAxis.f);

        // The anchor comes from a pool and is handed back at the end, so the code between must not
        // return early.
        final com.github.mikephil.charting.utils.MPPointF anchor = com.github.mikephil.charting.utils.MPPointF.a(0.f, 0.f);
        anchor.d_3 = (0f);
        anchor.e = (0f);
        float fixedPosition = yOffset + a.b.bottom;
        float labelRotationAngleDegrees = xAxis.L;

        float[] positions = new float[xAxis.n * 2];

        String l;
        float w;
        float x;


        if (xAxis.p == 5) {
            for (int i = 0; i < positions.length - 2; i += 2) {
                positions[i] = (xAxis.l[i / 2] + 0);
            }


            if (xAxis.l[5] > CalendarUtils.daysInMonth(axisIndex, currentIndex)) {
                positions[positions.length - 2] = (CalendarUtils.daysInMonth(axisIndex, currentIndex) + 1);
            } else {
                positions[positions.length - 2] = (xAxis.l[5] + 0);
            }


            this.c.b(positions);

            for (int i = 2; i < positions.length - 2; i += 2) {
                String label = String.format(Locale.getDefault(), "%d", (int) xAxis.l[i / 2]);

                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.n - 1 && xAxis.n > 1) {
                    w = Utils.c(e_3, label);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                } else if (i == 0) {
                    w = Utils.c(e_3, label);
                    x += w / 2;
                }

                a(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }


            //处理最后2个振值
            {
                x = positions[positions.length - 2] + DisplayUtils.dpToPxFloat(0.7f);
                if (xAxis.l[5] > CalendarUtils.daysInMonth(axisIndex, currentIndex)) {

                    xAxis.l[5] = (CalendarUtils.daysInMonth(axisIndex, currentIndex) + 1);
                    w = Utils.c(e_3, l = xAxis.c().a(1f));
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;

                    if (CalendarUtils.isDayAvailable(axisIndex, currentIndex + 1, 1)) {
                        a(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }
                    String label = DateLabels.monthLabel(currentIndex + 1, false);
                    a(c, label, x, fixedPosition + xAxis.c * 3, anchor, labelRotationAngleDegrees);

                } else {
                    l = xAxis.c().a(xAxis.l[5]);
                    w = Utils.c(e_3, l);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                    if ((CalendarUtils.daysInMonth(axisIndex, currentIndex) == 31 && CalendarUtils.isDayAvailable(axisIndex, currentIndex, (int) xAxis.l[5])) || CalendarUtils.daysInMonth(axisIndex, currentIndex) < 31) {
                        a(c, l, x, fixedPosition, anchor, labelRotationAngleDegrees);
                    }

                    if (CalendarUtils.daysInMonth(axisIndex, currentIndex) == 30) {
                        String label = DateLabels.monthLabel(currentIndex + 1, false);
                        a(c, label, a.c - w * 2.2f, fixedPosition + xAxis.c * 3, anchor, labelRotationAngleDegrees);
                    }
                }
            }
        } else if (xAxis.p == 12) {
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.l[i / 2];
            }

            this.c.b(positions);

            for (int i = 0; i < positions.length; i += 2) {
                String label = xAxis.c().a(xAxis.l[i / 2]);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.n - 1 && xAxis.n > 1) {
                    w = Utils.c(e_3, label);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                }
                a(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        } else if (xAxis.p == 7) {
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = xAxis.l[i / 2];
            }


            this.c.b(positions);

            for (int i = 0; i < positions.length; i += 2) {
                String label = DateLabels.weekdayLabel(Math.round(i / 2), true);
                x = positions[i] + DisplayUtils.dpToPxFloat(0.7f);
                if (i == xAxis.n - 1 && xAxis.n > 1) {
                    w = Utils.c(e_3, label);
                    if (w > a.e() * 2 && x + w > a.c)
                        x -= w / 2;
                }
                a(c, label, x, fixedPosition, anchor, labelRotationAngleDegrees);
            }
        }

        com.github.mikephil.charting.utils.MPPointF.c.a(anchor);
    }
}
