// Stand-in for the NumberPickerView library: small working replacement written from this app's callers.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

/**
 * Vertical wheel showing the current value in the middle row with its neighbours above and below.
 * Dragging or flinging up or down changes the value; the listener hears only those user changes.
 */
public class NumberPickerView extends View {

    /** Value change listener; onValueChange(picker, oldVal, newVal) is called for every change the user makes. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    // A single placeholder entry marks a picker that has not been filled yet.
    private String[] displayedValues = {""};
    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelectorWheel = true;
    private OnValueChangeListener listener;

    // Pixel offset of the wheel from the rest position of the current value; positive moves the
    // rows down, towards smaller values.
    private float offset;
    private int lastScrollerY;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollWheel(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
        TypedValue accent = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        selectedPaint.setColor(hasAccent ? accent.data : Color.rgb(33, 150, 243));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        otherPaint.setColor(Color.GRAY);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    // Bounds are not checked against the displayed values here: callers may set them in either
    // order, and rows without a displayed value show the number itself.
    public void setMinValue(int min) {
        minValue = min;
        invalidate();
    }

    public void setMaxValue(int max) {
        maxValue = max;
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** Moves straight to the value, clamped to the bounds; the listener is not called. */
    public void setValue(int newValue) {
        scroller.forceFinished(true);
        offset = 0;
        value = Math.max(minValue, Math.min(maxValue, newValue));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
        listener = onValueChangedListener;
    }

    // Wrapping needs at least as many values as visible rows, or one value would show twice.
    private boolean wraps() {
        return wrapSelectorWheel && maxValue - minValue + 1 >= 3;
    }

    private float rowHeight() {
        return getHeight() / 3f;
    }

    // Moves the wheel by dy pixels, stepping the value each time a neighbour passes the middle.
    private void scrollWheel(float dy) {
        float row = rowHeight();
        if (row <= 0) {
            return;
        }
        offset += dy;
        while (offset > row / 2) {
            if (!wraps() && value <= minValue) {
                offset = 0;
                scroller.forceFinished(true);
                break;
            }
            offset -= row;
            changeValue(value <= minValue ? maxValue : value - 1);
        }
        while (offset < -row / 2) {
            if (!wraps() && value >= maxValue) {
                offset = 0;
                scroller.forceFinished(true);
                break;
            }
            offset += row;
            changeValue(value >= maxValue ? minValue : value + 1);
        }
        invalidate();
    }

    private void changeValue(int newValue) {
        int oldValue = value;
        value = newValue;
        if (listener != null && oldValue != newValue) {
            listener.onValueChange(this, oldValue, newValue);
        }
    }

    // Eases the wheel back so the current value sits exactly in the middle row.
    private void snap() {
        int dy = Math.round(-offset);
        if (dy == 0) {
            offset = 0;
            invalidate();
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, dy, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        boolean running = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        scrollWheel(y - lastScrollerY);
        lastScrollerY = y;
        if (running && !scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else {
            scroller.forceFinished(true);
            snap();
        }
    }

    // Text of a row, or null when the row lies outside a non-wrapping range.
    private String textFor(int v) {
        if (v < minValue || v > maxValue) {
            if (!wraps()) {
                return null;
            }
            int count = maxValue - minValue + 1;
            v = minValue + ((v - minValue) % count + count) % count;
        }
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (80 * density), widthMeasureSpec),
                resolveSize((int) (150 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + offset;
        for (int i = -2; i <= 2; i++) {
            String text = textFor(value + i);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? selectedPaint : otherPaint;
            float baseline = centerY + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}
