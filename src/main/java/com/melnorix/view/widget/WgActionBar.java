package com.melnorix.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.melnorix.R;

import lib.frame.view.widget.WgActionBarBase;

/**
 * The app's title bar: back (index 1), title (index 2) and a right button (index 3).
 */
public class WgActionBar extends WgActionBarBase {

    /**
     * Listener for screens that name the click callback onActionBarBaseClick or onEvent; each
     * click is passed to both, so a listener overrides the one it uses.
     */
    public interface OnWgActionBarBaseListener extends WgActionBarBase.OnWgActionBarBaseListener {

        @Override
        default void onActionBarClick(int index) {
            onActionBarBaseClick(index);
            onEvent(index);
        }

        default void onActionBarBaseClick(int index) {
        }

        default void onEvent(int index) {
        }
    }

    public WgActionBar(Context context) {
        super(context);
    }

    /** The right button's word can come from app:titleRight. */
    public WgActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WgActionBar);
        setTitleRight(a.getString(R.styleable.WgActionBar_titleRight));
        a.recycle();
    }

    public View getLeftBar() {
        return vLeftBar;
    }

    public View getRightBar() {
        return vRightBar;
    }

    public void setTitle(String title) {
        vTitle.setText(title);
    }

    public void setTitleRight(String text) {
        vRightText.setText(text);
    }

    /**
     * Shows the icon (0 for none) and the text on the right button.
     */
    public void setBarRight(int iconRes, String text) {
        if (iconRes != 0) {
            vRightImg.setImageResource(iconRes);
            vRightImg.setVisibility(VISIBLE);
        } else {
            vRightImg.setVisibility(GONE);
        }
        vRightText.setText(text);
        vRightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
