/*
 * Declares the binding type for the item_talk_new layout: public view references, the bindable
 * item and view model fields, and static factories. The inflate and bind overloads without a
 * component use DataBindingUtil's default component, and every overload resolves to the same
 * layout resource. Subclasses implement the two setters and decide how values reach the views.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemTalk;

/**
 * The fields are final and set once by the constructor, so the view references stay fixed for the
 * binding's lifetime.
 */
public abstract class ItemTalkNewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemTalkBg;
    @NonNull
    public final lib.frame.view.widget.WgShapeImageView itemTalkImg;
    @NonNull
    public final TextView itemTalkName;
    @NonNull
    public final TextView itemTalkSexage;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView txUserState;
    /**
     * Written only through the subclass setters; the getters below return whatever was last set,
     * which may be null.
     */
    @Bindable
    protected UserInfo mViewModel;
    @Bindable
    protected ItemTalk mItem;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve for
     * updateRegistration.
     */
    protected ItemTalkNewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout itemTalkBg
            , lib.frame.view.widget.WgShapeImageView itemTalkImg
            , TextView itemTalkName
            , TextView itemTalkSexage
            , TextView textView18
            , TextView txUserState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTalkBg = itemTalkBg;
        this.itemTalkImg = itemTalkImg;
        this.itemTalkName = itemTalkName;
        this.itemTalkSexage = itemTalkSexage;
        this.textView18 = textView18;
        this.txUserState = txUserState;
    }

    /**
     * An implementation is expected to store the value and schedule a rebind; the getter only
     * returns the stored field.
     */
    public abstract void setViewModel(@Nullable UserInfo ViewModel);

    public abstract void setItem(@Nullable ItemTalk Item);

    @Nullable
    public UserInfo getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ItemTalk getItem() {
        return mItem;
    }

    @Nullable
    public static ItemTalkNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTalkNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a container itself.
        return (ItemTalkNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_talk_new, null, false, component);
    }

    @Nullable
    public static ItemTalkNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTalkNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, the root is used only for layout
        // parameters.
        return (ItemTalkNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_talk_new, root, attachToRoot, component);
    }

    @Nullable
    public static ItemTalkNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTalkNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast relies on the view being inflated from
        // item_talk_new.
        return (ItemTalkNewBinding) bind(component, view, R.layout.item_talk_new);
    }
}
