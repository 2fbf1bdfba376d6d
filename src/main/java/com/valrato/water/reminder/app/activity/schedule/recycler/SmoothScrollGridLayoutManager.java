package com.valrato.water.reminder.app.activity.schedule.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical grid layout manager that builds an EdgeSnapScroller for itself on construction.
 */
public class SmoothScrollGridLayoutManager extends GridLayoutManager {

    public SmoothScrollGridLayoutManager(Context context, int columns) {
        super(context, columns, VERTICAL, false);
        // the scroller is created for this manager and not kept here
        new EdgeSnapScroller(context, this);
    }

    /** Smooth scrolls put the target row at the top, as the schedule's scroll runnables expect. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        EdgeSnapScroller scroller = new EdgeSnapScroller(recyclerView.getContext(), this);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
