/*
 * Declares the binding type for the item_visitor layout: seven public view references, one
 * bindable ItemVisitor view model, and static factories that inflate or bind that layout. The
 * overloads without a component delegate to the ones with DataBindingUtil's default component. A
 * subclass implements setViewModel and writes the model's values into the views.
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
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.view.item.ItemVisitor;

/**
 * Each view field is final and set once in the constructor, so the references do not change after
 * construction.
 */
public abstract class ItemVisitorBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemVisitorAge;
    @NonNull
    public final ConstraintLayout itemVisitorBg;
    @NonNull
    public final lib.frame.view.widget.WgShapeImageView itemVisitorImg;
    @NonNull
    public final TextView itemVisitorName;
    @NonNull
    public final ImageView itemVisitorSex;
    @NonNull
    public final TextView itemVisitorTime;
    @NonNull
    public final TextView tvSayHi;
    /**
     * Set only through a subclass's setViewModel; getViewModel returns it as is, possibly null.
     */
    @Bindable
    protected ItemVisitor mViewModel;

    /**
     * _localFieldCount is passed to the base class to size its table of observed objects.
     */
    protected ItemVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView itemVisitorAge
            , ConstraintLayout itemVisitorBg
            , lib.frame.view.widget.WgShapeImageView itemVisitorImg
            , TextView itemVisitorName
            , ImageView itemVisitorSex
            , TextView itemVisitorTime
            , TextView tvSayHi
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemVisitorAge = itemVisitorAge;
        this.itemVisitorBg = itemVisitorBg;
        this.itemVisitorImg = itemVisitorImg;
        this.itemVisitorName = itemVisitorName;
        this.itemVisitorSex = itemVisitorSex;
        this.itemVisitorTime = itemVisitorTime;
        this.tvSayHi = tvSayHi;
    }

    public abstract void setViewModel(@Nullable ItemVisitor ViewModel);

    @Nullable
    public ItemVisitor getViewModel() {
        return mViewModel;
    }

    @Nullable
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent, so the caller must attach the
        // returned root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates item_visitor; the cast holds because inflateInternal builds the binding
        // that belongs to that layout.
        return (ItemVisitorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_visitor, null, false, component);
    }

    @Nullable
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root supplies only layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemVisitorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_visitor, root, attachToRoot, component);
    }

    @Nullable
    public static ItemVisitorBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVisitorBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_visitor; the result is cast to this type.
        return (ItemVisitorBinding) bind(component, view, R.layout.item_visitor);
    }
}
