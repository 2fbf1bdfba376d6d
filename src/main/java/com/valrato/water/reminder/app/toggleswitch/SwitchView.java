/*
 * Draws a pill-shaped toggle with two positions and flips it on each click. The constructor reads
 * both labels from layout attributes, uses the theme's colorAccent for the selected half when it
 * resolves to a colour, and makes the view clickable so taps reach performClick. position is the
 * only state: setPosition stores it and invalidates. onDraw paints the grey pill, then the
 * highlighted half, then both labels centred in their halves. Subclasses may overwrite labels
 * after the super constructor returns.
 */
package com.valrato.water.reminder.app.toggleswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Two-position toggle drawn as two labelled halves, the selected half highlighted. A tap moves it
 * to the other position. The labels come from android:textOff (position 0) and android:textOn
 * (position 1) in the layout.
 */
public class SwitchView extends View {

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] LABEL_ATTRS = {android.R.attr.textOn, android.R.attr.textOff};

    /**
     * The defaults "0" and "1" remain when an attribute is missing. The field is protected so
     * subclasses can put in their own texts.
     */
    protected final String[] labels = {"0", "1"};
    /**
     * setPosition accepts any int, and onDraw treats every value other than 0 as the right half.
     */
    private int position;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single rectangle is reused for every draw call, so drawing allocates nothing.
     */
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array's indices follow LABEL_ATTRS, so index 0 holds textOn and index 1 holds
        // textOff. That is why textOff fills labels[0] below.
        TypedArray array = context.obtainStyledAttributes(attrs, LABEL_ATTRS);
        if (array.getText(1) != null) {
            labels[0] = array.getText(1).toString();
        }
        if (array.getText(0) != null) {
            labels[1] = array.getText(0).toString();
        }
        // The TypedArray must be recycled once it has been read.
        array.recycle();
        TypedValue accent = new TypedValue();
        // The type check accepts only a resolved colour int. A reference or a colour state list
        // falls through to the fixed blue.
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        selectedPaint.setColor(hasAccent ? accent.data : Color.rgb(33, 150, 243));
        backgroundPaint.setColor(Color.rgb(224, 224, 224));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp is converted to pixels using the display's scaled density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The position flips before super.performClick, so click listeners and subclasses already
        // see the new value.
        setPosition(position == 0 ? 1 : 0);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 160 × 36 dp. resolveSize keeps an exact spec and caps the default at an
        // AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (160 * density), widthMeasureSpec),
                resolveSize((int) (36 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        float half = getWidth() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // Position 0 covers the left half and 1 the right; the background drawn first shows
        // through the other half.
        rect.set(position == 0 ? 0 : half, 0, position == 0 ? half : getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, selectedPaint);
        // ascent is negative, so this centres the text vertically on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < 2; i++) {
            textPaint.setColor(i == position ? Color.WHITE : Color.DKGRAY);
            // Each label sits at the centre of its half. With a width of 480, they are at x 120
            // and x 360.
            canvas.drawText(labels[i], half * i + half / 2, baseline, textPaint);
        }
    }
}
