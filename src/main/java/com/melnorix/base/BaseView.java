package com.melnorix.base;

import android.content.Context;
import android.util.AttributeSet;

import lib.frame.view.item.ItemBase;

/**
 * A block or item view of the app that is not tied to one data type; gives it the app.
 */
public abstract class BaseView extends ItemBase<Object> {

    protected App mApp;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initBase() {
        super.initBase();
        mApp = (App) mContext.getApplicationContext();
    }
}
