// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one scrolling child. Pulling down past the header's height while the child is at its top
 * starts a refresh; pulling up past the footer's height while the child is at its bottom starts a
 * load-more. Both stay open until finishRefresh / finishLoadMore. Header and footer come from the
 * creators set with setDefaultRefreshHeaderCreator / setDefaultRefreshFooterCreator.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mHeaderView;
    private View mFooterView;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private int mState = STATE_IDLE;
    private float mOffset;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private int[] mPrimaryColors;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    private void ensureParts() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        if (mHeaderView == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            mHeaderView = mHeader.getView();
            addView(mHeaderView);
        }
        if (mFooterView == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            mFooterView = mFooter.getView();
            addView(mFooterView);
        }
        applyPrimaryColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        int partWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(innerWidth, 0), MeasureSpec.EXACTLY);
        int partHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            mHeaderView.measure(partWidthSpec, partHeightSpec);
        }
        if (mFooterView != null) {
            mFooterView.measure(partWidthSpec, partHeightSpec);
        }
        if (mContent != null) {
            mContent.measure(partWidthSpec,
                    MeasureSpec.makeMeasureSpec(Math.max(innerHeight, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(),
                    bottom + mFooterView.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mState != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mHeaderView != null && !mContent.canScrollVertically(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && mFooterView != null
                        && !mContent.canScrollVertically(1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                if (offset > 0 && mHeaderView == null || offset < 0 && (mFooterView == null || !mEnableLoadMore)) {
                    offset = 0;
                }
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        if (mHeaderView != null && mOffset >= mHeaderView.getMeasuredHeight() && mOffset > 0) {
            mState = STATE_REFRESHING;
            animateOffsetTo(mHeaderView.getMeasuredHeight());
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (mFooterView != null && mOffset <= -mFooterView.getMeasuredHeight() && mOffset < 0) {
            mState = STATE_LOADING;
            animateOffsetTo(-mFooterView.getMeasuredHeight());
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (mContent != null) {
            mContent.setTranslationY(mOffset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mOffset);
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(mOffset);
        }
    }
}
