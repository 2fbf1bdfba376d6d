package com.valrato.water.reminder.app.widget;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * Shows popup windows through the support library, so the drop-down gravity works on every API
 * level.
 */
public class PopupWindowHelper {
    /**
     * A single shared instance. The class keeps no state, so one object serves all callers.
     */
    public static final PopupWindowHelper IMPL = new PopupWindowHelper();

    public void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff, int gravity) {
        PopupWindowCompat.showAsDropDown(popup, anchor, xoff, yoff, gravity);
    }
}
