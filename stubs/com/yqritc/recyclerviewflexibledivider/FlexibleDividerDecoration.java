// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider) written from the app's calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared part of the horizontal and vertical dividers: a solid line of a given color and size
 * between adjacent items (none after the last one), inset by start/end margins.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint mPaint = new Paint();
    protected final int mSize;
    protected final int mMarginStart;
    protected final int mMarginEnd;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
    }

    protected boolean hasDividerAfter(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasDividerAfter(view, parent)) {
            setOffset(outRect);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Reserves room for the divider after an item. */
    protected abstract void setOffset(Rect outRect);

    /**
     * Collects color, size and margins; subclasses build their decoration from it.
     */
    public abstract static class Builder<T extends Builder<T>> {

        protected final Context mContext;
        private int mColor = 0xFFDDDDDD;
        private int mSize = 2;
        private int mMarginStart;
        private int mMarginEnd;

        protected Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T color(int color) {
            mColor = color;
            return self();
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        /** Divider thickness in pixels. */
        public T size(int size) {
            mSize = size;
            return self();
        }

        public T sizeResId(int sizeId) {
            return size(mContext.getResources().getDimensionPixelSize(sizeId));
        }

        public T marginResId(int marginId) {
            return marginResId(marginId, marginId);
        }

        public T marginResId(int startMarginId, int endMarginId) {
            mMarginStart = mContext.getResources().getDimensionPixelSize(startMarginId);
            mMarginEnd = mContext.getResources().getDimensionPixelSize(endMarginId);
            return self();
        }
    }
}
