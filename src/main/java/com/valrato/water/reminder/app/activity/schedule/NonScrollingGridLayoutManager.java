package com.valrato.water.reminder.app.activity.schedule;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose canScrollVertically() always returns false, so it reports no vertical scrolling.
 */
public class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager(DaysOfWeekSettingView daysOfWeekSettingView, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
