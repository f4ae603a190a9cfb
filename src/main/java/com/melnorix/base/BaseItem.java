package com.melnorix.base;

import android.content.Context;
import android.util.AttributeSet;

import lib.frame.view.item.ItemBase;

/**
 * List item of the app, bound to one T through setInfo; gives it the app.
 */
public abstract class BaseItem<T> extends ItemBase<T> {

    protected App mApp;

    public BaseItem(Context context) {
        super(context);
    }

    public BaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initBase() {
        super.initBase();
        mApp = (App) mContext.getApplicationContext();
    }
}
