// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider) written from the app's calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical line to the right of each item of a horizontal list, inset from the top and bottom by
 * the margins.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffset(Rect outRect) {
        outRect.set(0, 0, mSize, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int top = parent.getPaddingTop() + mMarginStart;
        int bottom = parent.getHeight() - parent.getPaddingBottom() - mMarginEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerAfter(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
            c.drawRect(left, top, left + mSize, bottom, mPaint);
        }
    }

    /**
     * Builds a VerticalDividerItemDecoration.
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
