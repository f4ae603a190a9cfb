/*
 * Makes a view draggable by finger: the touch listener records the press point and time on down,
 * then on each move shifts the view's bounds by the finger's offset from that point. Moves are
 * ignored until the optional delay has passed since the press.
 */
package com.melnorix.util;

import android.view.MotionEvent;
import android.view.View;

public class DragViewUtil {

    public static void drag(View view) {
        // No delay, so dragging starts with the first move event.
        drag(view, 0l);
    }

    public static void drag(View view, long delay) {
        view.setOnTouchListener(new TouchListener(delay));
    }

    private static class TouchListener implements View.OnTouchListener {

        private float downX;
        private float downY;
        private long downTime;
        private long delay;

        private TouchListener() {
        }

        private TouchListener(long delay) {
            this.delay = delay;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves within delay ms of the press are dropped: with delay 300, a move at
                    // 200 ms leaves the view where it is.
                    if (System.currentTimeMillis() - downTime < delay) {
                        break;
                    }
                    // getX is relative to the view, which moves under the finger after each
                    // layout, so this difference is the motion since the last shift, not since the
                    // press.
                    float moveX = event.getX() - downX;
                    float moxeY = event.getY() - downY;
                    // A move is skipped only when both axis deltas are exactly zero, so purely
                    // horizontal or purely vertical motion still moves the view.
                    if (moveX == 0 && moxeY == 0) {
                        break;
                    }
                    int left = (int) (v.getLeft() + moveX);
                    int right = (int) (v.getRight() + moveX);
                    int top = (int) (v.getTop() + moxeY);
                    int bottom = (int) (v.getBottom() + moxeY);
                    v.layout(left, top, right, bottom);

                    v.getLayoutParams();
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after this listener.
            return false;
        }
    }
}
