package com.melnorix.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar of the secondary screens: the same back, title and right button as WgActionBar.
 */
public class WgBackActionBar extends WgActionBar {

    public WgBackActionBar(Context context) {
        super(context);
    }

    public WgBackActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
