package com.melnorix.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that shows all its rows at full height inside a scrolling page: it never scrolls itself,
 * so the page scrolls instead.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
