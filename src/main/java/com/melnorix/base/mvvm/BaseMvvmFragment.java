package com.melnorix.base.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ViewDataBinding;

import com.melnorix.base.BaseFragment;

/**
 * Fragment whose layout is a data-binding layout: mBinding holds the binding. The fragment is
 * itself observable, so a layout can use it as its view model and be refreshed by notifyChange.
 */
public class BaseMvvmFragment<B extends ViewDataBinding> extends BaseFragment implements Observable {

    protected B mBinding;

    private final PropertyChangeRegistry mCallbacks = new PropertyChangeRegistry();

    @Override
    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, rootViewId, container, false);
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

    /** Refreshes every binding that reads from this fragment. */
    public void notifyChange() {
        mCallbacks.notifyCallbacks(this, 0, null);
    }
}
