/*
 * Holds direct references to the 21 views of the a_talk_details layout, plus the
 * TalkDetailsActivity object that the layout's expressions read from. Callers get an instance from
 * the static inflate overloads, which inflate R.layout.a_talk_details, or from bind, which
 * attaches to a view already inflated from that layout. Each shorter overload fills in
 * DataBindingUtil's default component and then delegates to an overload that takes a component.
 * The concrete subclass implements setViewModel and all refresh logic; getViewModel only returns
 * the stored field.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.melnorix.R;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.view.block.BlockAvatar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ATalkDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout aTalkDetailAppbar;

  @NonNull
  public final ImageView aTalkDetailBack;

  @NonNull
  public final BlockAvatar aTalkDetailBanner;

  @NonNull
  public final QMUIAlphaButton aTalkDetailBottomBtn;

  @NonNull
  public final TextView aTalkDetailCity;

  @NonNull
  public final ImageView aTalkDetailEdit;

  @NonNull
  public final TextView aTalkDetailHi;

  @NonNull
  public final TextView aTalkDetailId;

  @NonNull
  public final ImageView aTalkDetailLevel;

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
  public final QMUIAlphaImageButton btnGuard;

  @NonNull
  public final QMUIFrameLayout fmFollow;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @Bindable
  protected TalkDetailsActivity mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The view arguments are stored one-to-one into the final fields, in the same order as they are
   * declared.
   */
  protected ATalkDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout aTalkDetailAppbar, ImageView aTalkDetailBack, BlockAvatar aTalkDetailBanner,
      QMUIAlphaButton aTalkDetailBottomBtn, TextView aTalkDetailCity, ImageView aTalkDetailEdit,
      TextView aTalkDetailHi, TextView aTalkDetailId, ImageView aTalkDetailLevel,
      TextView aTalkDetailMessage, ImageView aTalkDetailMore, TextView aTalkDetailName,
      ViewPager aTalkDetailPager, ImageView aTalkDetailSex, MagicIndicator aTalkDetailTab,
      TextView baseGift, ConstraintLayout bottom, QMUIAlphaImageButton btnGuard,
      QMUIFrameLayout fmFollow, TextView follow, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aTalkDetailAppbar = aTalkDetailAppbar;
    this.aTalkDetailBack = aTalkDetailBack;
    this.aTalkDetailBanner = aTalkDetailBanner;
    this.aTalkDetailBottomBtn = aTalkDetailBottomBtn;
    this.aTalkDetailCity = aTalkDetailCity;
    this.aTalkDetailEdit = aTalkDetailEdit;
    this.aTalkDetailHi = aTalkDetailHi;
    this.aTalkDetailId = aTalkDetailId;
    this.aTalkDetailLevel = aTalkDetailLevel;
    this.aTalkDetailMessage = aTalkDetailMessage;
    this.aTalkDetailMore = aTalkDetailMore;
    this.aTalkDetailName = aTalkDetailName;
    this.aTalkDetailPager = aTalkDetailPager;
    this.aTalkDetailSex = aTalkDetailSex;
    this.aTalkDetailTab = aTalkDetailTab;
    this.baseGift = baseGift;
    this.bottom = bottom;
    this.btnGuard = btnGuard;
    this.fmFollow = fmFollow;
    this.follow = follow;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The subclass stores the object, starts listening to it for change notices and schedules a
   * refresh of the views.
   */
  public abstract void setViewModel(@Nullable TalkDetailsActivity viewModel);

  @Nullable
  public TalkDetailsActivity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ATalkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload and the four-argument one inflate the same
    // layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ATalkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.a_talk_details into root, attaching the result only when
    // attachToRoot is true, and returns the binding created for the inflated tree.
    return ViewDataBinding.<ATalkDetailsBinding>inflateInternal(inflater, R.layout.a_talk_details, root, attachToRoot, component);
  }

  @NonNull
  public static ATalkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like inflating with no parent: the returned root view is detached and has no
    // parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ATalkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot give the caller a standalone root to add to a
    // hierarchy itself.
    return ViewDataBinding.<ATalkDetailsBinding>inflateInternal(inflater, R.layout.a_talk_details, null, false, component);
  }

  public static ATalkDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ATalkDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from R.layout.a_talk_details; the layout id passed here
    // decides which binding class is produced, and the cast relies on it.
    return (ATalkDetailsBinding)bind(component, view, R.layout.a_talk_details);
  }
}
