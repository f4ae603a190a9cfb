// Stand-in for the QMUI 1.x class com.qmuiteam.qmui.widget.QMUITabSegment (moved to
// com.qmuiteam.qmui.widget.tab in the served QMUI 2.0.1), written from the app's calls. It extends
// the served 2.0.1 segment and adds the 1.x members the app uses.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;

/**
 * The served QMUI 2.0.1 tab segment with the 1.x setup calls: Tab objects built from a title,
 * default text colors, and indicator settings (shown or not, above or below the text, as wide as
 * the text or the whole tab, drawn with a drawable).
 */
public class QMUITabSegment extends com.qmuiteam.qmui.widget.tab.QMUITabSegment {

    private boolean mHasIndicator;
    private boolean mIndicatorTop;
    private boolean mIndicatorWidthFollowContent = true;
    private Drawable mIndicatorDrawable;

    public QMUITabSegment(Context context) {
        super(context);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text color of tabs that are not selected, for tabs added afterwards. */
    public void setDefaultNormalColor(int color) {
        mTabBuilder.setNormalColor(color);
    }

    /** Text color of the selected tab, for tabs added afterwards. */
    public void setDefaultSelectedColor(int color) {
        mTabBuilder.setSelectColor(color);
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        updateIndicator();
    }

    /** true draws the indicator above the text, false below. */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        updateIndicator();
    }

    /** true makes the indicator as wide as the tab text, false as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean indicatorWidthFollowContent) {
        mIndicatorWidthFollowContent = indicatorWidthFollowContent;
        updateIndicator();
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        updateIndicator();
    }

    private void updateIndicator() {
        if (!mHasIndicator) {
            setIndicator(null);
        } else if (mIndicatorDrawable != null) {
            setIndicator(new QMUITabIndicator(mIndicatorDrawable, mIndicatorTop, mIndicatorWidthFollowContent));
        } else {
            int height = (int) (2 * getResources().getDisplayMetrics().density);
            setIndicator(new QMUITabIndicator(height, mIndicatorTop, mIndicatorWidthFollowContent));
        }
    }

    /**
     * Adds a tab with the given title, styled with the segment's defaults; returns this segment.
     */
    public QMUITabSegment addTab(Tab tab) {
        addTab(tabBuilder().setText(tab.mText).build(getContext()));
        return this;
    }

    /**
     * A tab title to add with addTab.
     */
    public static class Tab {

        private final CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }
    }
}
