// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) written from the app's calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Refresh header: a spinner in a strip above the content.
 */
public class WaveSwipeHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;

    public WaveSwipeHeader(Context context) {
        this(context, null);
    }

    public WaveSwipeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
    }
}
