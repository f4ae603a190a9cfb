/*
 * A custom-drawn vertical picker whose rows sit at fixed heights around the middle band, shifted
 * by mOffset. Touch moves change mOffset; on release settle animates it to a whole number of rows,
 * then folds those rows into mCurrentItem, resets mOffset to zero and notifies the listener. Every
 * path that sets the current index passes it through normalize, which wraps it for a cyclic wheel
 * and clamps it otherwise, so drawing and clamping can rely on a valid index.
 */
package lib.frame.view.pickerview.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import lib.frame.view.pickerview.adapter.WheelAdapter;
import lib.frame.view.pickerview.listener.OnItemSelectedListener;

/**
 * Vertical wheel picker: the item in the middle, between the two lines, is the current item.
 * Dragging or flinging turns the wheel; it then settles on the nearest item and reports it to
 * the listener. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Fixes the measured height at seven rows and sets how many rows onDraw visits on each side of
     * the middle.
     */
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter<?> mAdapter;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private float mTextSize;
    /**
     * How far the items are dragged down from their settled place, in px.
     */
    private float mOffset;
    private float mLastY;
    /**
     * mLastY gives the per-move delta; mDownY tells a tap from a drag on release.
     */
    private float mDownY;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    private OnItemSelectedListener mListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        // The new adapter may be shorter, so the kept index is re-fitted; with no items it becomes
        // 0.
        mCurrentItem = normalize(mCurrentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Shows the item at index in the middle without telling the listener.
     */
    public void setCurrentItem(int index) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cancelling first keeps a running settle from committing its step over the new index.
        mOffset = 0;
        mCurrentItem = normalize(index);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mCurrentItem = normalize(mCurrentItem);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        // At 16 sp and density 2.0, text is 32 px, a row 70.4 px, and the view measures 492 px
        // tall.
        return mTextSize * 2.2f;
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (mCyclic) {
            // The double modulo wraps negatives too: index -1 with 10 items gives ((-1 % 10) + 10)
            // % 10 = 9.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        int width = (int) (100 * getResources().getDisplayMetrics().density);
        // resolveSize lets an exact parent size win and caps the default at an at-most limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mLinePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mLinePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        mTextPaint.setTextSize(mTextSize);
        // The baseline offset that centres glyphs vertically on y.
        float textShift = (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        // Three rows each side plus one spare, plus one more per whole row of offset; an offset of
        // 2.5 rows visits 6 rows each side.
        int range = VISIBLE_ITEMS / 2 + 1 + (int) (Math.abs(mOffset) / h);
        for (int d = -range; d <= range; d++) {
            int index = mCurrentItem + d;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // A positive offset pushes rows down, so earlier items move into the middle band.
            float y = centerY + d * h + mOffset;
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            // Only the row whose centre is inside the band gets the dark colour.
            boolean center = Math.abs(y - centerY) < h / 2;
            mTextPaint.setColor(center ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, y - textShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            // Returning false leaves touches on an empty wheel to the parent.
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastY = mDownY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset = clampOffset(mOffset + event.getY() - mLastY);
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px per second; 0.2 of it is added as fling distance, so 1000 px/s
                // carries 200 px further.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    performClick();
                }
                settle(clampOffset(mOffset + velocity * 0.2f));
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Keeps a non-cyclic wheel between its first and last item.
     */
    private float clampOffset(float offset) {
        if (mCyclic) {
            return offset;
        }
        float h = itemHeight();
        // An offset of k rows puts item mCurrentItem - k in the middle, so max shows item 0 and
        // min the last item. With current 2, 5 items and 50 px rows, the range is -100 to 100.
        float min = (mCurrentItem - (count() - 1)) * h;
        float max = mCurrentItem * h;
        return Math.max(min, Math.min(offset, max));
    }

    /**
     * Turns the wheel to the item nearest to target and then reports it.
     */
    private void settle(float target) {
        float h = itemHeight();
        // Rows passed, rounded to the nearest: an offset of 1.6 rows gives 2.
        final int steps = Math.round(target / h);
        float end = steps * h;
        mAnimator = ValueAnimator.ofFloat(mOffset, end);
        // 150 ms plus 40 ms per row travelled, capped at 600 ms; three rows take 270 ms.
        mAnimator.setDuration((long) Math.min(600, 150 + Math.abs(end - mOffset) / h * 40));
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // A cancelled ValueAnimator still calls onAnimationEnd after onAnimationCancel, so
            // this flag stops an interrupted settle from moving the index. The offset then stays
            // where the animation stopped, and the next drag continues from it.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                mOffset = 0;
                // Steps are subtracted because a downward offset brings earlier items into the
                // middle.
                mCurrentItem = normalize(mCurrentItem - steps);
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mCurrentItem);
                }
            }
        });
        mAnimator.start();
    }
}
