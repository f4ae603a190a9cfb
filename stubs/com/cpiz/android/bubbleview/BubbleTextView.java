// Stand-in for BubbleView (com.cpiz.android.bubbleview) written from the app's calls.
package com.cpiz.android.bubbleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Chat-bubble text view; the bubble shape comes from the background the layout gives it.
 */
@SuppressLint("AppCompatCustomView")
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
