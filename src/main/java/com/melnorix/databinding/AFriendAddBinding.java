/*
 * Declares the view handles and the viewModel variable for the a_friend_add layout, and offers
 * static ways to inflate that layout or attach to a view that already holds it. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id, and the
 * default binding component is filled in when the caller passes none. A subclass supplies
 * setViewModel, which stores the FriendAddActivity that the layout's expressions read from.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.melnorix.R;
import com.melnorix.page.activity.personal.FriendAddActivity;
import com.melnorix.view.widget.WgBackActionBar;

public abstract class AFriendAddBinding extends ViewDataBinding {
  @NonNull
  public final WgBackActionBar aFriendAddActionbar;

  @NonNull
  public final TextView aFriendAddBtn;

  @NonNull
  public final RecyclerView aFriendAddGrid;

  @NonNull
  public final View aFriendAddInputBg;

  @NonNull
  public final TextView aFriendAddInputNum;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final QMUIAlphaLinearLayout btnAddPic;

  @NonNull
  public final QMUIAlphaLinearLayout btnAddVideo;

  @NonNull
  public final Group mdControlVideoPrice;

  @NonNull
  public final QMUIButton mdVideoCharge;

  @NonNull
  public final QMUIButton mdVideoFree;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View vBarrier1;

  /**
   * The FriendAddActivity that bound expressions read from; it stays null until setViewModel is
   * called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected FriendAddActivity mViewModel;

  /**
   * Receives views a subclass has already looked up and keeps them in final fields;
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   */
  protected AFriendAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WgBackActionBar aFriendAddActionbar, TextView aFriendAddBtn, RecyclerView aFriendAddGrid,
      View aFriendAddInputBg, TextView aFriendAddInputNum, Barrier barrier, Barrier barrier1,
      QMUIAlphaLinearLayout btnAddPic, QMUIAlphaLinearLayout btnAddVideo,
      Group mdControlVideoPrice, QMUIButton mdVideoCharge, QMUIButton mdVideoFree,
      TextView tvLocation, View vBarrier1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aFriendAddActionbar = aFriendAddActionbar;
    this.aFriendAddBtn = aFriendAddBtn;
    this.aFriendAddGrid = aFriendAddGrid;
    this.aFriendAddInputBg = aFriendAddInputBg;
    this.aFriendAddInputNum = aFriendAddInputNum;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.btnAddPic = btnAddPic;
    this.btnAddVideo = btnAddVideo;
    this.mdControlVideoPrice = mdControlVideoPrice;
    this.mdVideoCharge = mdVideoCharge;
    this.mdVideoFree = mdVideoFree;
    this.tvLocation = tvLocation;
    this.vBarrier1 = vBarrier1;
  }

  /**
   * The subclass in this package stores the value in mViewModel, registers it for change events
   * and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable FriendAddActivity viewModel);

  @Nullable
  public FriendAddActivity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AFriendAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, while false only uses root to build layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AFriendAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that accepts a caller-supplied binding component; the non-deprecated
    // overloads route through here or its no-parent twin.
    return ViewDataBinding.<AFriendAddBinding>inflateInternal(inflater, R.layout.a_friend_add, root, attachToRoot, component);
  }

  @NonNull
  public static AFriendAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AFriendAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no container layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<AFriendAddBinding>inflateInternal(inflater, R.layout.a_friend_add, null, false, component);
  }

  public static AFriendAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AFriendAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already the root of an a_friend_add layout instead of inflating a
    // new one; the base bind receives the layout id, and its result is cast to this type.
    return (AFriendAddBinding)bind(component, view, R.layout.a_friend_add);
  }
}
