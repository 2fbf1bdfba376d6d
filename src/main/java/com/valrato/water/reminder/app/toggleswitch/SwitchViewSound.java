package com.valrato.water.reminder.app.toggleswitch;

import android.content.Context;
import android.util.AttributeSet;

import com.valrato.water.reminder.app.R;

/**
 * App / Phone toggle of the sound screen. A tap switches the position and tells the hosting
 * activity which page to show: 0 for App, 1 for Phone.
 */
public class SwitchViewSound extends SwitchView {

    public interface OnSwitchListener {
        void selectPage(int index);
    }

    public SwitchViewSound(Context context) {
        this(context, null);
    }

    public SwitchViewSound(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These replace any textOff or textOn labels, which the super constructor has already
        // read.
        labels[0] = context.getString(R.string.app);
        labels[1] = context.getString(R.string.phone);
    }

    @Override
    public boolean performClick() {
        // Calls super first, so getPosition returns the new position. The hosting Context must
        // implement OnSwitchListener, or the cast throws ClassCastException.
        boolean handled = super.performClick();
        ((OnSwitchListener) getContext()).selectPage(getPosition());
        return handled;
    }
}
