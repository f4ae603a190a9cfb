// Stand-in for BubbleView (com.cpiz.android.bubbleview) written from the app's calls.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Chat-bubble LinearLayout; the bubble shape comes from the background the layout gives it.
 */
public class BubbleLinearLayout extends LinearLayout {

    public BubbleLinearLayout(Context context) {
        super(context);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
