/*
 * Frame layout that follows a finger once it has moved more than 10 pixels, keeping itself inside
 * the screen size recorded in UIHelper. It moves by calling layout during the gesture. On release
 * it copies its position into RelativeLayout margins, so the next layout pass does not put it
 * back. isDrag reports whether the most recent touch event was a drag step.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import lib.frame.utils.Log;
import lib.frame.utils.UIHelper;

public class DragView extends FrameLayout {

	/** 触摸事件 **/
	private float downX;
	private float downY;

	private int screenWidth;
	private int screenHeight;
	private int width, height;// 自身宽高
	private int left, right, bottom, top;

	/**
	 * Reset to false at the start of every touch event, so it stays true only until the event
	 * after a drag move.
	 */
	private boolean isDrag = false;
	RelativeLayout.LayoutParams lp ;

	public boolean isDrag(){
	return isDrag;
	}

	public DragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private Context context;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// Screen bounds come from static UIHelper fields and are read again on each measure.
		screenWidth = UIHelper.scrW;
		screenHeight = UIHelper.scrH;
	}


	public int getStatusBarHeight() {
		int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
		// If the system dimen lookup fails, the id is 0 and getDimensionPixelSize throws.
		int statusBarHeight = getResources().getDimensionPixelSize(resourceId);  
		return statusBarHeight;  
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// The parent must supply RelativeLayout params; this cast runs on every event.
		lp = (RelativeLayout.LayoutParams)getLayoutParams();
		isDrag = false;


		float rawX = event.getRawX();
		float rawY = event.getRawY();
		if (this.isEnabled()) {

			int action = event.getAction();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				isDrag = false;
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				Log.e("kid", "ACTION_MOVE");
				// Offset from the down point in view coordinates. Because the view moves with the
				// finger, this offset stays small, and each move event shifts the view by the
				// latest step.
				float moveX = event.getX() - downX;
				float moveY = event.getY() - downY;
				if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
					Log.e("kid", "Drag");
					isDrag = true;
					left = (int) (getLeft() + moveX);
					right = left + width;
					top = (int) (getTop() + moveY);
					bottom = top + height;

					// E.g. with width 200 and screenWidth 1080, a computed left of -30 becomes 0
					// with right 200, and a right of 1100 becomes 1080 with left 880.
					if (left < 0) {
						left = 0;
						right = left + width;
					} else if (right > screenWidth) {
						right = screenWidth;
						left = right - width;
					}

					if (top < 0) {
						top = 0;
						bottom = top + height;
					} else if (bottom > screenHeight) {
						bottom = screenHeight;
						top = bottom - height;
					}

					layout(left, top, right, bottom);
				}

				break;
			case MotionEvent.ACTION_UP:

				View parent = (View) getParent();
				// Margins on all four sides, measured against the parent, keep the position
				// through later layouts.
				lp.setMargins(getLeft(), getTop(), parent.getWidth() - getRight(), parent.getHeight() - getBottom());
				setLayoutParams(lp);
				this.setPressed(false);

			// Up falls through to this case, so both up and cancel end the pressed state.
			case  MotionEvent.ACTION_CANCEL:
				this.setPressed(false);
				break;

			}
			return true;
		}
		return false;
	}
}
