package com.melnorix.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's paged list; the list behaviour is lib.frame's WgList.
 */
public class WgList<T> extends lib.frame.view.recyclerView.WgList<T> {

    public WgList(Context context) {
        super(context);
    }

    public WgList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
