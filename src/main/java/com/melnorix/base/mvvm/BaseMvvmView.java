package com.melnorix.base.mvvm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

/**
 * Block view whose layout is a data-binding layout inflated into it: a BaseMvvmItem with no item
 * of its own, so its layout uses the view itself as view model.
 */
public abstract class BaseMvvmView<B extends ViewDataBinding> extends BaseMvvmItem<B, Object> {

    public BaseMvvmView(Context context) {
        super(context);
    }

    public BaseMvvmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMvvmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
