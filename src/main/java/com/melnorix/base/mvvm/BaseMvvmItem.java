package com.melnorix.base.mvvm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ViewDataBinding;

import com.melnorix.base.App;

import lib.frame.view.item.ItemBase;

/**
 * List item whose layout is a data-binding layout inflated into the item: mBinding holds the
 * binding. The item is observable, so a layout can read it (and its getInfo()) as view model.
 */
public abstract class BaseMvvmItem<B extends ViewDataBinding, T> extends ItemBase<T> implements Observable {

    protected App mApp;

    protected B mBinding;

    private PropertyChangeRegistry mCallbacks;

    public BaseMvvmItem(Context context) {
        super(context);
    }

    public BaseMvvmItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMvvmItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initBase() {
        super.initBase();
        mApp = (App) mContext.getApplicationContext();
        mCallbacks = new PropertyChangeRegistry();
    }

    @Override
    protected void inflateView(int layoutId) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, this, true);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    /** Refreshes every binding that reads from this item. */
    public void notifyChange() {
        mCallbacks.notifyCallbacks(this, 0, null);
    }
}
