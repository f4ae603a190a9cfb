/*
 * Frame layout that hands all touch handling to a ViewDragHelper, so the child with the localVideo
 * id can be dragged anywhere inside the padding. The helper decides in onInterceptTouchEvent
 * whether to take a gesture from the children, and onTouchEvent feeds it every event. Changes of
 * drag state are reported through the optional OnDraggableClickListener.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.melnorix.R;

public class DragLayout extends FrameLayout {

    private OnDraggableClickListener mListener;
    private ViewDragHelper mViewDragHelper;

    /**
     * Shared by every constructor, so the helper exists before any touch arrives.
     */
    private void init() {
        mViewDragHelper = ViewDragHelper.create(this, new ViewDragHelperCallback());
    }

    public DragLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, which the helper needs in
        // order to track the drag.
        return true;
    }

    public OnDraggableClickListener getOnDraggableClickListener() {
        return mListener;
    }

    public void setOnDraggableClickListener(OnDraggableClickListener listener) {
        this.mListener = listener;
    }

    /**
     * These callbacks follow the helper's drag state rather than the view's own clicks;
     * onViewDragStateChanged shows which state fires which method.
     */
    public interface OnDraggableClickListener {
        void onClick();
        void onDragged();
        void onStopDragged();
    }

    private class ViewDragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Other children are never captured and stay in place.
            return child.getId() == R.id.localVideo;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int leftBound = getPaddingLeft();
            // E.g. with layout width 1080, child width 300 and no padding, the right bound is 780,
            // so a requested left of 900 returns 780 and -20 returns 0.
            int rightBound = getWidth() - child.getWidth() - getPaddingRight();
            if (left < leftBound) {
                return leftBound;
            } else if (left > rightBound) {
                return rightBound;
            } else {
                return left;
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int topBound = getPaddingTop();
            // The same clamp on the vertical axis keeps the whole child inside the padded area.
            int bottomBound = getHeight() - child.getHeight() - getPaddingBottom();
            if (top < topBound) {
                return topBound;
            } else if (top > bottomBound) {
                return bottomBound;
            } else {
                return top;
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            switch(state) {
                // Idle is reported as onClick, dragging as onDragged and settling as
                // onStopDragged; idle is also entered when a drag ends, so onClick is not sent
                // only for taps.
                case ViewDragHelper.STATE_IDLE: // The view stopped moving
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    break;
                case ViewDragHelper.STATE_DRAGGING:
                    if (mListener != null) {
                        mListener.onDragged();
                    }
                    break;
                case ViewDragHelper.STATE_SETTLING:
                    if (mListener != null) {
                        mListener.onStopDragged();
                    }
                    break;
            }
            super.onViewDragStateChanged(state);
        }
    }
}
