/*
 * Declares the view fields, the bound user and the factory methods for the item_rob layout, with
 * the user setter left abstract. A concrete subclass maps the inflated views into the five final
 * fields and stores the bound UserInfo in mUser. Instances come from inflate, which creates the
 * views from R.layout.item_rob, or from bind, which wraps views already inflated from that layout.
 * Each overload without a component argument uses the default binding component.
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

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemRobBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setter and null until then; getUser returns it as it stands.
     */
    @Bindable
    protected UserInfo mUser;

    /**
     * Each view is assigned once in the constructor and never reassigned.
     */
    public final WgShapeImageView itemRobHeader;
    public final TextView itemRobName;
    public final TextView itemRobTime;
    public final ConstraintLayout itemTalkBg;
    public final TextView tvSayHi;

    protected ItemRobBinding(Object _bindingComponent, View _root, int _localFieldCount, WgShapeImageView itemRobHeader, TextView itemRobName, TextView itemRobTime, ConstraintLayout itemTalkBg, TextView tvSayHi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRobHeader = itemRobHeader;
        this.itemRobName = itemRobName;
        this.itemRobTime = itemRobTime;
        this.itemTalkBg = itemTalkBg;
        this.tvSayHi = tvSayHi;
    }

    public abstract void setUser(@Nullable UserInfo User);

    @Nullable
    public UserInfo getUser() {
        return mUser;
    }

    @NonNull
    public static ItemRobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach flag unchanged along with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemRobBinding)inflateInternal(inflater, R.layout.item_rob, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRobBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRobBinding)inflateInternal(inflater, R.layout.item_rob, null, false, component);
    }
    /**
     * The result is cast to ItemRobBinding, so the view must come from item_rob.
     */
    public static ItemRobBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRobBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRobBinding)bind(component, view, R.layout.item_rob);
    }
}
