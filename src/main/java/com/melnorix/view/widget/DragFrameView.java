/*
 * Frame layout that the user drags with one finger: it moves itself by calling layout on each move
 * event. When the finger lifts after moving more than two pixels, it writes the position into
 * RelativeLayout margins so that later layout passes keep it. Smaller movements go to the normal
 * touch handling, so taps still click.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class DragFrameView extends QMUIFrameLayout {
   RelativeLayout.LayoutParams   layoutParams;
   int left ;
   int top;
   int startX ;
   int startY;

   /**
    * Holds the finger's offset from the view's top-left, taken at down; e.g. a down at raw x 300
    * with left 250 stores 50, so a move to 320 puts left at 270.
    */
   int temp[] = {0,0};

    public DragFrameView(Context context) {
        super(context);
    }

    public DragFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchRawX = (int) event.getRawX();
        int touchRawY = (int) event.getRawY();

        int action = event.getAction();
        boolean conumed = false;
        switch (action){
            case MotionEvent.ACTION_DOWN:
             startX = touchRawX;
             startY = touchRawY;
                temp[0] = touchRawX - getLeft();
                temp[1] = touchRawY - getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                left = touchRawX - temp[0];
                top = touchRawY - temp[1];
                // Only the left edge is held at zero; top is not clamped.
                if (left<0){
                    left = 0;
                }
                layout(left,top,left+getWidth(),top+getHeight());
                break;

            case MotionEvent.ACTION_UP:
                // A press that ends within 2 pixels of its start on both axes counts as a tap and
                // is not consumed here.
                if ((Math.abs(touchRawX-startX)>2)||(Math.abs(touchRawY-startY)>2)){
                    conumed =true;

                    // The parent must use RelativeLayout params, or this cast fails.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    layoutParams.setMargins(left,top,0,0);
                    setLayoutParams(layoutParams);
                }


                break;

        }
        if (conumed){
            return true;
        }else {
            return super.onTouchEvent(event);
        }

    }
}
