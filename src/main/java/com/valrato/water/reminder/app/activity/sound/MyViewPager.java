/*
 * A ViewPager whose touch handling depends on scrollEnabled. scrollEnabled starts false, so
 * swiping stays off until setEnableScroll(true). While it is off, or while there are no child
 * pages, touches are neither intercepted nor consumed and pass on to other views.
 */
package com.valrato.water.reminder.app.activity.sound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public boolean scrollEnabled;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }

        // When enabled, the decision is left to ViewPager's own drag detection.
        if (scrollEnabled && super.onInterceptTouchEvent(ev)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }

        if (scrollEnabled && super.onTouchEvent(ev)) {
            return true;
        }

        return false;
    }

    public void setEnableScroll(boolean enable) {
        scrollEnabled = enable;
    }
}
