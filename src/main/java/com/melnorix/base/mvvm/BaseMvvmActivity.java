package com.melnorix.base.mvvm;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ViewDataBinding;

import com.melnorix.base.BaseActivity;

/**
 * Activity whose layout is a data-binding layout: mBinding holds the binding. The activity is
 * itself observable, so a layout can use it as its view model and be refreshed by notifyChange.
 */
public class BaseMvvmActivity<B extends ViewDataBinding> extends BaseActivity implements Observable {

    protected B mBinding;

    private final PropertyChangeRegistry mCallbacks = new PropertyChangeRegistry();

    @Override
    protected View createRootView(int layoutId) {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    /** Refreshes every binding that reads from this activity. */
    public void notifyChange() {
        mCallbacks.notifyCallbacks(this, 0, null);
    }
}
