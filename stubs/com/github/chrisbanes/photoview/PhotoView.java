// Stand-in for PhotoView (com.github.chrisbanes.photoview) written from the app's calls.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that reports single taps to an OnViewTapListener.
 */
@SuppressLint("AppCompatCustomView")
public class PhotoView extends ImageView {

    private OnViewTapListener mOnViewTapListener;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only single taps are detected in this stub; the library's PhotoView also zooms on pinch
        // and double tap and pans the zoomed image, none of which happens here.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return mOnViewTapListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) {
                    mOnViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
