package com.elsania.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

/**
 * Column of gift rows shown during a call. Each put gift either raises the combo of a row already
 * showing the same gift (GiftAdapter.checkUnique) or gets a new row; at most MAX_ROWS rows show
 * at once and further gifts wait in a queue. A row leaves SHOW_MILLIS after its last combo with
 * the adapter's exit animation, and then the next queued gift is shown.
 * <p>
 * A row holds an avatar (R.id.wgiv_avatar), a caption (R.id.tv_content), the gift picture
 * (R.id.wgiv_pic) and the count (R.id.tv_num); the adapter fills them.
 */
public class RewardLayout extends LinearLayout {

    private static final int MAX_ROWS = 3;
    private static final long SHOW_MILLIS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Row> mRows = new ArrayList<>();
    private final LinkedList<Object> mQueue = new LinkedList<>();
    @SuppressWarnings("rawtypes")
    private GiftAdapter mAdapter;
    private boolean mPaused;

    public RewardLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T> void setGiftAdapter(GiftAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /**
     * Shows a gift, as a combo on a matching row, a new row, or queued when all rows are taken.
     */
    @SuppressWarnings("unchecked")
    public void put(Object bean) {
        if (mAdapter == null) {
            return;
        }
        for (Row row : mRows) {
            if (!row.leaving && mAdapter.checkUnique(row.bean, bean)) {
                mAdapter.onUpdate(row.view, row.bean, bean);
                schedule(row);
                return;
            }
        }
        if (mRows.size() >= MAX_ROWS) {
            mQueue.add(bean);
            return;
        }
        Object copy = mAdapter.generateBean(bean);
        Row row = new Row(copy != null ? copy : bean);
        row.view = mAdapter.onInit(createRowView(), row.bean);
        mRows.add(row);
        addView(row.view);
        mAdapter.addAnim(row.view);
        schedule(row);
    }

    /**
     * Stops the rows' countdowns while the screen is in the background.
     */
    public void onPause() {
        mPaused = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts the countdown of every row still showing.
     */
    public void onResume() {
        mPaused = false;
        for (Row row : mRows) {
            if (!row.leaving) {
                schedule(row);
            }
        }
    }

    /**
     * Drops all rows, the queue and the adapter.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        for (Row row : mRows) {
            row.view.clearAnimation();
        }
        mRows.clear();
        mQueue.clear();
        removeAllViews();
        mAdapter = null;
    }

    private void schedule(Row row) {
        mHandler.removeCallbacks(row.expire);
        if (!mPaused) {
            mHandler.postDelayed(row.expire, SHOW_MILLIS);
        }
    }

    @SuppressWarnings("unchecked")
    private void remove(final Row row) {
        if (mAdapter == null) {
            return;
        }
        row.leaving = true;
        mAdapter.onComboEnd(row.bean);
        AnimationSet out = mAdapter.outAnim();
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view while its animation ends is done after the current frame.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRows.remove(row)) {
                            return;
                        }
                        row.view.clearAnimation();
                        removeView(row.view);
                        if (mAdapter != null) {
                            mAdapter.onKickEnd(row.bean);
                            while (!mQueue.isEmpty() && mRows.size() < MAX_ROWS) {
                                put(mQueue.poll());
                            }
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        row.view.startAnimation(out);
    }

    private View createRowView() {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(dp(22));
        row.setBackground(bg);
        row.setPadding(dp(4), dp(2), dp(12), dp(2));
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        rowParams.topMargin = dp(8);
        row.setLayoutParams(rowParams);

        WgShapeImageView avatar = new WgShapeImageView(context);
        avatar.setId(R.id.wgiv_avatar);
        row.addView(avatar, new LayoutParams(dp(36), dp(36)));

        TextView content = new TextView(context);
        content.setId(R.id.tv_content);
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = dp(6);
        row.addView(content, contentParams);

        WgShapeImageView pic = new WgShapeImageView(context);
        pic.setId(R.id.wgiv_pic);
        LayoutParams picParams = new LayoutParams(dp(40), dp(40));
        picParams.leftMargin = dp(6);
        row.addView(pic, picParams);

        TextView num = new TextView(context);
        num.setId(R.id.tv_num);
        num.setTextColor(0xFFFFD700);
        num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        num.setTypeface(Typeface.DEFAULT_BOLD);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.leftMargin = dp(6);
        row.addView(num, numParams);
        return row;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One row on screen: its view, the bean it shows and its leave timer.
     */
    private class Row {
        final Object bean;
        View view;
        boolean leaving;
        final Runnable expire = new Runnable() {
            @Override
            public void run() {
                remove(Row.this);
            }
        };

        Row(Object bean) {
            this.bean = bean;
        }
    }

    /**
     * Fills and animates the rows for beans of type T.
     */
    public interface GiftAdapter<T> {
        /**
         * Fills a new row for bean and returns the row view to show.
         */
        View onInit(View view, T bean);

        /**
         * Adds newBean as a combo to the row showing bean; returns the row view.
         */
        View onUpdate(View view, T bean, T newBean);

        /**
         * The row of bean received its last combo and starts leaving.
         */
        void onComboEnd(T bean);

        /**
         * Starts the enter animation of a new row.
         */
        void addAnim(View view);

        /**
         * The exit animation of a row.
         */
        AnimationSet outAnim();

        /**
         * The copy of a put bean that the row keeps and updates.
         */
        T generateBean(T bean);

        /**
         * True when newBean continues the combo of oldBean.
         */
        boolean checkUnique(T oldBean, T newBean);

        /**
         * The row of bean has left the screen.
         */
        void onKickEnd(T bean);
    }
}
