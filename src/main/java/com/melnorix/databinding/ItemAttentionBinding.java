/*
 * Gives typed access to the six views of the item_attention layout and holds an ItemAttention as
 * its view model. The factory overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those pass
 * R.layout.item_attention to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The views
 * are fixed by the protected constructor, while the view model is left to the abstract
 * setViewModel.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.view.item.ItemAttention;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemAttentionBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemAttentionAge;
    @NonNull
    public final ConstraintLayout itemAttentionBg;
    @NonNull
    public final TextView itemAttentionBtn;
    @NonNull
    public final WgShapeImageView itemAttentionImg;
    @NonNull
    public final TextView itemAttentionName;
    @NonNull
    public final ImageView itemAttentionSex;
    /**
     * Backs getViewModel; it is filled only if a subclass's setViewModel assigns it.
     */
    @Bindable
    protected ItemAttention mViewModel;

    /**
     * Each view argument goes to the field of the same name, so the order must match the
     * subclass's call. _localFieldCount sizes the observable slots the base class keeps.
     */
    protected ItemAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemAttentionAge, ConstraintLayout itemAttentionBg, TextView itemAttentionBtn
        , WgShapeImageView itemAttentionImg, TextView itemAttentionName, ImageView itemAttentionSex
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAttentionAge = itemAttentionAge;
        this.itemAttentionBg = itemAttentionBg;
        this.itemAttentionBtn = itemAttentionBtn;
        this.itemAttentionImg = itemAttentionImg;
        this.itemAttentionName = itemAttentionName;
        this.itemAttentionSex = itemAttentionSex;
    }

    /**
     * Implementations have to assign mViewModel for getViewModel to return the value.
     */
    public abstract void setViewModel(@Nullable ItemAttention viewModel);

    @Nullable
    public ItemAttention getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards the layout id with the caller's parent, attach flag and component unchanged.
        return ViewDataBinding.<ItemAttentionBinding>inflateInternal(inflater, R.layout.item_attention, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view unattached, so the caller adds it to a
        // container itself.
        return ViewDataBinding.<ItemAttentionBinding>inflateInternal(inflater, R.layout.item_attention, null, false, component);
    }
    @NonNull
    public static ItemAttentionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAttentionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is declared to return ViewDataBinding, hence the cast.
        return (ItemAttentionBinding)bind(component, view, R.layout.item_attention);
    }
}
