/*
 * Lets the normal scroll handling run first. When the touch is lifted or cancelled, it smoothly
 * scrolls to the nearest multiple of the view width.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that settles on whole pages (one view width each) when a swipe ends.
 */
public class WgHorizontalScrollView extends HorizontalScrollView {

    public WgHorizontalScrollView(Context context) {
        super(context);
    }

    public WgHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // A width of 0 before layout would divide by zero, so snapping waits until the view has a
        // size.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            // Rounds to the nearest page. With width 1000, scrollX 1499 gives 1999 / 1000 = 1,
            // while scrollX 1500 gives 2000 / 1000 = 2.
            int page = (getScrollX() + getWidth() / 2) / getWidth();
            smoothScrollTo(page * getWidth(), 0);
        }
        return handled;
    }
}
