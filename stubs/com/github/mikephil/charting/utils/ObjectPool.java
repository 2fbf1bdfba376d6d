// Stand-in for MPAndroidChart's object pool: small working replacement written from this app's callers.
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

/**
 * Keeps recycled points so that drawing does not allocate new ones each frame.
 */
public abstract class ObjectPool<T> {

    private final ArrayDeque<T> free = new ArrayDeque<>();

    protected abstract T create();

    /** A recycled object, or a new one when none is left. */
    public T get() {
        T object = free.poll();
        return object != null ? object : create();
    }

    /** Hands the object back for reuse. */
    public void recycle(T object) {
        // Double recycling isn't rejected, unlike MPAndroidChart.
        free.push(object);
    }
}
