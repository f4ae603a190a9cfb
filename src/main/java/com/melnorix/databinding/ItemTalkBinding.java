/*
 * Declares the nine view fields and two bound variables for the item_talk layout, leaving the
 * variable setters abstract. The UserInfo view model and the ItemTalk item are kept in protected
 * fields that a concrete subclass writes and the getters return as they stand. inflate creates the
 * views from R.layout.item_talk, and bind attaches to views already inflated from it. The
 * overloads without a component use the default binding component, and each path casts the base
 * class result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemTalk;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemTalkBinding extends ViewDataBinding {
    /**
     * Both fields are null until their setters run.
     */
    @Bindable
    protected UserInfo mViewModel;
    @Bindable
    protected ItemTalk mItem;

    /**
     * Each view is assigned once in the constructor; talkIconOnLing is typed as a plain View, so
     * only View methods apply to it.
     */
    public final ConstraintLayout itemTalkBg;
    public final WgShapeImageView itemTalkImg;
    public final TextView itemTalkName;
    public final TextView itemTalkSexage;
    public final View talkIconOnLing;
    public final TextView talkTextInfo;
    public final TextView textView18;
    public final TextView textView20;
    public final TextView txUserState;

    /**
     * _localFieldCount passes through to the base class as the number of observable slots, and the
     * view arguments are stored in the order given.
     */
    protected ItemTalkBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemTalkBg, WgShapeImageView itemTalkImg, TextView itemTalkName, TextView itemTalkSexage, View talkIconOnLing, TextView talkTextInfo, TextView textView18, TextView textView20, TextView txUserState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTalkBg = itemTalkBg;
        this.itemTalkImg = itemTalkImg;
        this.itemTalkName = itemTalkName;
        this.itemTalkSexage = itemTalkSexage;
        this.talkIconOnLing = talkIconOnLing;
        this.talkTextInfo = talkTextInfo;
        this.textView18 = textView18;
        this.textView20 = textView20;
        this.txUserState = txUserState;
    }

    public abstract void setViewModel(@Nullable UserInfo ViewModel);

    @Nullable
    public UserInfo getViewModel() {
        return mViewModel;
    }

    public abstract void setItem(@Nullable ItemTalk Item);

    @Nullable
    public ItemTalk getItem() {
        return mItem;
    }

    @NonNull
    public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach flag unchanged with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemTalkBinding)inflateInternal(inflater, R.layout.item_talk, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemTalkBinding)inflateInternal(inflater, R.layout.item_talk, null, false, component);
    }
    /**
     * The result is cast to ItemTalkBinding, so the view must have been inflated from item_talk.
     */
    public static ItemTalkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTalkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTalkBinding)bind(component, view, R.layout.item_talk);
    }
}
