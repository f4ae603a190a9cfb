/*
 * Relative layout whose child with the localVideo id can be dragged within the padding by a
 * ViewDragHelper. The child is found after inflation, and every layout pass puts it back at the
 * top-left corner. During a drag each move is reported with its new left and top through
 * OnPostionChange, followed by endChange on release. showDragView and hideDragView toggle the
 * child's visibility.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.melnorix.R;

public class DragView2 extends QMUIRelativeLayout {
    private ViewDragHelper.Callback callback;
    private ViewDragHelper mDragger;
    private boolean isLeft;
    private boolean isVerticalMove;
    private View dragView;
    private Point mAutoBackOriginPos = new Point();

    private int mLeft;
    private int mTop;
    private boolean isFirst = true;
    /**
     * Optional; every callback checks it for null, so with no listener set, drags run unreported.
     */
    private OnPostionChange onPostionChange ;



    public DragView2(Context context) {
        super(context);
        callback = new DraggerCallBack();
        // A sensitivity of 1 keeps the helper's default touch slop.
        mDragger = ViewDragHelper.create(this, 1f, callback);
    }

    /**
     * Every constructor creates mDragger. Touch interception and touch handling both use it.
     */
    public DragView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        callback = new DraggerCallBack();
        mDragger = ViewDragHelper.create(this, 1f, callback);
    }

    public DragView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        callback = new DraggerCallBack();
        mDragger = ViewDragHelper.create(this, 1f, callback);
    }



    class DraggerCallBack extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only dragView is captured by touch, so the clamp and release callbacks run for it.
            return child == dragView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // E.g. with layout width 720, padding 16 on each side and child width 200, the bounds
            // are 16 to 504, so a requested left of 600 returns 504.
            int leftBound = getPaddingLeft();
            int rightBound = getWidth() - child.getWidth() - getPaddingRight();
            if (left < leftBound) {
                return leftBound;
            }
            else if (left > rightBound) {
                return rightBound;
            }
            else {
                return left;
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int topBound = getPaddingTop();
            // The same clamp on the vertical axis, so the child never leaves the padded area.
            int bottomBound = getHeight() - child.getHeight() - getPaddingBottom();
            if (top < topBound) {
                return topBound;
            }
            else if (top > bottomBound) {
                return bottomBound;
            }
            else {
                return top;
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The helper checks the touch slop only on axes whose range is positive; a child as
            // wide as the layout gives zero, and horizontal movement alone then does not start a
            // drag.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }


        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }



        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Fires for each position step while dragging or settling, with the clamped left and
            // top.
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if(onPostionChange != null){
                onPostionChange.changePostion(left,top);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Writes the released position into the child directly; these values hold only until
            // the next layout pass, which resets the child.
            dragView.setLeft(releasedChild.getLeft());
            dragView.setTop(releasedChild.getTop());
            if(onPostionChange != null){
                onPostionChange.endChange();
            }

        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set only here, when inflated from XML; onLayout, showDragView and hideDragView read it,
        // so the layout must contain a localVideo child.
        dragView = findViewById(R.id.localVideo);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether to take the gesture from the children; once it returns true,
        // onTouchEvent receives the rest.
        return mDragger.shouldInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Always true, so the helper sees every event of the gesture.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass puts dragView back at this layout's top-left corner, so a dragged
        // position lasts only until the next layout.
        dragView.layout(0, 0, dragView.getMeasuredWidth(), dragView.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        if (mDragger != null) {
            // continueSettling advances any settle animation by one frame; invalidating requests
            // another computeScroll until the animation finishes.
            if (mDragger.continueSettling(true)) {
                invalidate();
            }
        }
    }

    public void showDragView(){
        if(dragView.getVisibility() !=VISIBLE){
            dragView.setVisibility(VISIBLE);
        }
    }

    public void hideDragView(){
        if(View.GONE != dragView.getVisibility() ){
            dragView.setVisibility(View.GONE);
        }
    }

    public void setVerticalMove(boolean isVertical){
        this.isVerticalMove = isVertical;
    }
    public void setOnPostionChange(OnPostionChange onPostionChange){
        this.onPostionChange =onPostionChange;
    }

    public interface OnPostionChange{
        void changePostion(int left,int top);
        void endChange();
    }
}
