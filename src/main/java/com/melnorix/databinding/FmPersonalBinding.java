/*
 * Gives typed access to the views of the fm_personal layout and holds the PersonalFragment they
 * show. The inflate and bind overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that do. Those
 * overloads hand R.layout.fm_personal to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The view references are fixed once by the protected constructor. The view model is left to the
 * abstract setViewModel, which FmPersonalBindingImpl implements by storing it in mViewModel and
 * scheduling a rebind.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.melnorix.R;
import com.melnorix.page.fragment.main.PersonalFragment;

import lib.frame.view.widget.WgShapeImageView;
import lib.frame.view.widget.WgSwitchButton;

/**
 * Abstract, so instances come from the factories below or from a subclass such as
 * FmPersonalBindingImpl. Every view field is final, so a view cannot be replaced after
 * construction.
 */
public abstract class FmPersonalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView aTalkDetailLevel;
    @NonNull
    public final QMUIAlphaImageButton edit;
    @NonNull
    public final WgSwitchButton fmMoneyMsg;
    @NonNull
    public final ImageView fmPersonalArrow;
    @NonNull
    public final TextView fmPersonalAttentionText;
    @NonNull
    public final View fmPersonalBg;
    @NonNull
    public final View fmPersonalDiv;
    @NonNull
    public final TextView fmPersonalFansText;
    @NonNull
    public final TextView fmPersonalGift;
    @NonNull
    public final TextView fmPersonalGodDess;
    @NonNull
    public final WgShapeImageView fmPersonalHeader;
    @NonNull
    public final TextView fmPersonalId;
    @NonNull
    public final TextView fmPersonalMineShare;
    @NonNull
    public final TextView fmPersonalMoney;
    @NonNull
    public final TextView fmPersonalMoneyBtn;
    @NonNull
    public final TextView fmPersonalMoneyCharge;
    @NonNull
    public final TextView fmPersonalMoneyLeft;
    @NonNull
    public final TextView fmPersonalMsgMoney;
    @NonNull
    public final TextView fmPersonalName;
    @NonNull
    public final TextView fmPersonalOffer;
    @NonNull
    public final SwipeRefreshLayout fmPersonalRefresh;
    @NonNull
    public final TextView fmPersonalSetting;
    @NonNull
    public final TextView fmPersonalShare;
    @NonNull
    public final ImageView fmPersonalVideoArrow;
    @NonNull
    public final TextView fmPersonalVideoPrice;
    @NonNull
    public final TextView fmPersonalVideoVerfiy;
    @NonNull
    public final TextView tvPersonalGodDess;
    @NonNull
    public final TextView tvPersonalShare;
    @NonNull
    public final TextView tvPersonalVideoVerfiy;
    @NonNull
    public final TextView txtFans;
    @NonNull
    public final TextView txtFollow;
    /**
     * Read by getViewModel and written by the subclass's setViewModel, which also raises property
     * id 18 so that observers of this binding learn of the change.
     */
    @Bindable
    protected PersonalFragment mViewModel;

    /**
     * Each view argument is stored in the field of the same name, so the argument order must match
     * the subclass's call exactly. A swapped pair of TextViews would still compile and bind the
     * wrong view. _localFieldCount sizes the observable slots the base class tracks;
     * FmPersonalBindingImpl passes 2, one for the user info and one for the view model.
     */
    protected FmPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView aTalkDetailLevel, QMUIAlphaImageButton edit, WgSwitchButton fmMoneyMsg
        , ImageView fmPersonalArrow, TextView fmPersonalAttentionText, View fmPersonalBg
        , View fmPersonalDiv, TextView fmPersonalFansText, TextView fmPersonalGift
        , TextView fmPersonalGodDess, WgShapeImageView fmPersonalHeader, TextView fmPersonalId
        , TextView fmPersonalMineShare, TextView fmPersonalMoney, TextView fmPersonalMoneyBtn
        , TextView fmPersonalMoneyCharge, TextView fmPersonalMoneyLeft, TextView fmPersonalMsgMoney
        , TextView fmPersonalName, TextView fmPersonalOffer, SwipeRefreshLayout fmPersonalRefresh
        , TextView fmPersonalSetting, TextView fmPersonalShare, ImageView fmPersonalVideoArrow
        , TextView fmPersonalVideoPrice, TextView fmPersonalVideoVerfiy, TextView tvPersonalGodDess
        , TextView tvPersonalShare, TextView tvPersonalVideoVerfiy, TextView txtFans
        , TextView txtFollow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aTalkDetailLevel = aTalkDetailLevel;
        this.edit = edit;
        this.fmMoneyMsg = fmMoneyMsg;
        this.fmPersonalArrow = fmPersonalArrow;
        this.fmPersonalAttentionText = fmPersonalAttentionText;
        this.fmPersonalBg = fmPersonalBg;
        this.fmPersonalDiv = fmPersonalDiv;
        this.fmPersonalFansText = fmPersonalFansText;
        this.fmPersonalGift = fmPersonalGift;
        this.fmPersonalGodDess = fmPersonalGodDess;
        this.fmPersonalHeader = fmPersonalHeader;
        this.fmPersonalId = fmPersonalId;
        this.fmPersonalMineShare = fmPersonalMineShare;
        this.fmPersonalMoney = fmPersonalMoney;
        this.fmPersonalMoneyBtn = fmPersonalMoneyBtn;
        this.fmPersonalMoneyCharge = fmPersonalMoneyCharge;
        this.fmPersonalMoneyLeft = fmPersonalMoneyLeft;
        this.fmPersonalMsgMoney = fmPersonalMsgMoney;
        this.fmPersonalName = fmPersonalName;
        this.fmPersonalOffer = fmPersonalOffer;
        this.fmPersonalRefresh = fmPersonalRefresh;
        this.fmPersonalSetting = fmPersonalSetting;
        this.fmPersonalShare = fmPersonalShare;
        this.fmPersonalVideoArrow = fmPersonalVideoArrow;
        this.fmPersonalVideoPrice = fmPersonalVideoPrice;
        this.fmPersonalVideoVerfiy = fmPersonalVideoVerfiy;
        this.tvPersonalGodDess = tvPersonalGodDess;
        this.tvPersonalShare = tvPersonalShare;
        this.tvPersonalVideoVerfiy = tvPersonalVideoVerfiy;
        this.txtFans = txtFans;
        this.txtFollow = txtFollow;
    }

    /**
     * An implementation must store the value in mViewModel for getViewModel to return it. The one
     * in FmPersonalBindingImpl also observes the value and requests a rebind, and it accepts null,
     * in which case every bound view falls back to defaults.
     */
    public abstract void setViewModel(@Nullable PersonalFragment viewModel);

    /**
     * Returns the last value stored by setViewModel, or null before any call.
     */
    @Nullable
    public PersonalFragment getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates under root with the default component; with attachToRoot true the new view is added
     * to root, as with LayoutInflater.inflate.
     */
    @NonNull
    public static FmPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards the layout id together with the caller's parent, attach flag and component
        // unchanged. The explicit type argument fixes the return type without a cast.
        return ViewDataBinding.<FmPersonalBinding>inflateInternal(inflater, R.layout.fm_personal, root, attachToRoot, component);
    }
    @NonNull
    public static FmPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the inflated view is not attached anywhere, so the caller
        // must add it to a container itself.
        return ViewDataBinding.<FmPersonalBinding>inflateInternal(inflater, R.layout.fm_personal, null, false, component);
    }
    @NonNull
    public static FmPersonalBinding bind(@NonNull View view) {
        // Wraps an already inflated fm_personal view instead of inflating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmPersonalBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is declared to return ViewDataBinding, hence the cast to this type.
        return (FmPersonalBinding)bind(component, view, R.layout.fm_personal);
    }
}
