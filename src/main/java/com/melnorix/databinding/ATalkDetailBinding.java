/*
 * Declares the typed binding for the a_talk_detail layout: one final field per view with an id,
 * plus the bound TalkDetailActivity variable. The static inflate and bind methods hand layout
 * creation to ViewDataBinding, which returns the concrete subclass whose setViewModel and
 * executeBindings fill the views. Overloads without a component argument pass DataBindingUtil's
 * default component.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnorix.R;
import com.melnorix.page.activity.talk.TalkDetailActivity;
import com.melnorix.view.block.BlockAvatar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds views and the current view model only; a subclass supplies setViewModel and the code that
 * writes values into the views.
 */
public abstract class ATalkDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout aTalkDetailAppbar;
    @NonNull
    public final ImageView aTalkDetailBack;
    @NonNull
    public final BlockAvatar aTalkDetailBanner;
    @NonNull
    public final TextView aTalkDetailBottomBtn;
    @NonNull
    public final TextView aTalkDetailCity;
    @NonNull
    public final ImageView aTalkDetailEdit;
    @NonNull
    public final TextView aTalkDetailId;
    @NonNull
    public final TextView aTalkDetailMessage;
    @NonNull
    public final ImageView aTalkDetailMore;
    @NonNull
    public final TextView aTalkDetailName;
    @NonNull
    public final ViewPager aTalkDetailPager;
    @NonNull
    public final ImageView aTalkDetailSex;
    @NonNull
    public final MagicIndicator aTalkDetailTab;
    @NonNull
    public final TextView baseGift;
    @NonNull
    public final ConstraintLayout bottom;
    @NonNull
    public final TextView follow;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @Bindable
    protected TalkDetailActivity mViewModel;

    /**
     * _localFieldCount is how many observable objects the subclass can watch; the views arrive
     * already cast from the subclass's bindings array.
     */
    protected ATalkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout aTalkDetailAppbar, ImageView aTalkDetailBack, BlockAvatar aTalkDetailBanner,
        TextView aTalkDetailBottomBtn, TextView aTalkDetailCity, ImageView aTalkDetailEdit,
        TextView aTalkDetailId, TextView aTalkDetailMessage, ImageView aTalkDetailMore,
        TextView aTalkDetailName, ViewPager aTalkDetailPager, ImageView aTalkDetailSex,
        MagicIndicator aTalkDetailTab, TextView baseGift, ConstraintLayout bottom, TextView follow,
        CollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aTalkDetailAppbar = aTalkDetailAppbar;
        this.aTalkDetailBack = aTalkDetailBack;
        this.aTalkDetailBanner = aTalkDetailBanner;
        this.aTalkDetailBottomBtn = aTalkDetailBottomBtn;
        this.aTalkDetailCity = aTalkDetailCity;
        this.aTalkDetailEdit = aTalkDetailEdit;
        this.aTalkDetailId = aTalkDetailId;
        this.aTalkDetailMessage = aTalkDetailMessage;
        this.aTalkDetailMore = aTalkDetailMore;
        this.aTalkDetailName = aTalkDetailName;
        this.aTalkDetailPager = aTalkDetailPager;
        this.aTalkDetailSex = aTalkDetailSex;
        this.aTalkDetailTab = aTalkDetailTab;
        this.baseGift = baseGift;
        this.bottom = bottom;
        this.follow = follow;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(@Nullable TalkDetailActivity viewModel);

    @Nullable
    public TalkDetailActivity getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates into root; when attachToRoot is false, root only supplies layout parameters and the
     * new tree stays detached.
     */
    @NonNull
    public static ATalkDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ATalkDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id lets the library pick the implementation class registered for
        // a_talk_detail.
        return ViewDataBinding.<ATalkDetailBinding>inflateInternal(inflater, R.layout.a_talk_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is detached and gets no parent layout parameters.
     */
    @NonNull
    public static ATalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ATalkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ATalkDetailBinding>inflateInternal(inflater, R.layout.a_talk_detail, null, false, component);
    }

    /**
     * Binds a view tree that was already inflated from a_talk_detail and casts the result to this
     * type.
     */
    public static ATalkDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ATalkDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ATalkDetailBinding)bind(component, view, R.layout.a_talk_detail);
    }
}
