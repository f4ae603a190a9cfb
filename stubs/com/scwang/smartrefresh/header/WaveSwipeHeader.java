// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) written from the app's calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Refresh header: the same spinner strip as WaterDropHeader.
 */
public class WaveSwipeHeader extends WaterDropHeader {

    public WaveSwipeHeader(Context context) {
        this(context, null);
    }

    public WaveSwipeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
