// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Load-more footer: a small spinner beside a "加载中..." label.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar mProgress;
    private final TextView mLabel;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        addView(mProgress);
        mLabel = new TextView(context);
        mLabel.setText("加载中...");
        mLabel.setPadding(padding / 2, 0, 0, 0);
        addView(mLabel);
        setDrawableSize(20);
    }

    /**
     * Sets the spinner's size in dp; returns this footer.
     */
    public ClassicsFooter setDrawableSize(float sizeDp) {
        int size = (int) (sizeDp * getResources().getDisplayMetrics().density);
        mProgress.setLayoutParams(new LayoutParams(size, size));
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
            mLabel.setTextColor(colors[1]);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
