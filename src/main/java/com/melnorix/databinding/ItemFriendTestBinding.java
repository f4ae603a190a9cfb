/*
 * Abstract binding for the item_friend_test layout: it holds one final reference per view with an
 * id and two bindable variables, an ItemFriend and a FriendInfo. A concrete subclass passes the
 * views into the protected constructor and implements both setters, while the getters just return
 * what the last setter stored. An instance comes either from inflating item_friend_test through an
 * inflate overload or from wrapping an already inflated view with bind. Each non-deprecated
 * overload forwards to its deprecated twin with DataBindingUtil's default component.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.melnorix.R;
import com.melnorix.bean.FriendInfo;
import com.melnorix.view.item.ItemFriend;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemFriendTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemFriendAttention;

  @NonNull
  public final TextView itemFriendCity;

  @NonNull
  public final TextView itemFriendComment;

  @NonNull
  public final BubbleLinearLayout itemFriendCommentHolder;

  @NonNull
  public final TextView itemFriendContent;

  @NonNull
  public final TextView itemFriendGood;

  @NonNull
  public final GridLayout itemFriendGrid;

  @NonNull
  public final WgShapeImageView itemFriendImg;

  @NonNull
  public final TextView itemFriendMore;

  @NonNull
  public final TextView itemFriendName;

  @NonNull
  public final TextView itemFriendShare;

  @NonNull
  public final TextView itemFriendTime;

  @NonNull
  public final TextView itemVisitorSexage;

  @NonNull
  public final WgShapeImageView wgItem1;

  @NonNull
  public final WgShapeImageView wgItem2;

  @NonNull
  public final WgShapeImageView wgItem3;

  @NonNull
  public final WgShapeImageView wgItem4;

  @NonNull
  public final WgShapeImageView wgItem5;

  @NonNull
  public final WgShapeImageView wgItem6;

  @NonNull
  public final WgShapeImageView wgItem7;

  @NonNull
  public final WgShapeImageView wgItem8;

  @NonNull
  public final WgShapeImageView wgItem9;

  /**
   * Stored by setItem in the subclass; read back by getItem and by the subclass when it writes the
   * views.
   */
  @Bindable
  protected ItemFriend mItem;

  @Bindable
  protected FriendInfo mFriend;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding. The
   * subclass passes the views in exactly this parameter order, so reordering parameters here
   * without changing its casts hands the wrong views to these fields.
   */
  protected ItemFriendTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemFriendAttention, TextView itemFriendCity, TextView itemFriendComment,
      BubbleLinearLayout itemFriendCommentHolder, TextView itemFriendContent,
      TextView itemFriendGood, GridLayout itemFriendGrid, WgShapeImageView itemFriendImg,
      TextView itemFriendMore, TextView itemFriendName, TextView itemFriendShare,
      TextView itemFriendTime, TextView itemVisitorSexage, WgShapeImageView wgItem1,
      WgShapeImageView wgItem2, WgShapeImageView wgItem3, WgShapeImageView wgItem4,
      WgShapeImageView wgItem5, WgShapeImageView wgItem6, WgShapeImageView wgItem7,
      WgShapeImageView wgItem8, WgShapeImageView wgItem9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFriendAttention = itemFriendAttention;
    this.itemFriendCity = itemFriendCity;
    this.itemFriendComment = itemFriendComment;
    this.itemFriendCommentHolder = itemFriendCommentHolder;
    this.itemFriendContent = itemFriendContent;
    this.itemFriendGood = itemFriendGood;
    this.itemFriendGrid = itemFriendGrid;
    this.itemFriendImg = itemFriendImg;
    this.itemFriendMore = itemFriendMore;
    this.itemFriendName = itemFriendName;
    this.itemFriendShare = itemFriendShare;
    this.itemFriendTime = itemFriendTime;
    this.itemVisitorSexage = itemVisitorSexage;
    this.wgItem1 = wgItem1;
    this.wgItem2 = wgItem2;
    this.wgItem3 = wgItem3;
    this.wgItem4 = wgItem4;
    this.wgItem5 = wgItem5;
    this.wgItem6 = wgItem6;
    this.wgItem7 = wgItem7;
    this.wgItem8 = wgItem8;
    this.wgItem9 = wgItem9;
  }

  /**
   * Abstract so the implementation can do more than store the value; in ItemFriendTestBindingImpl
   * it also registers the item for change callbacks, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable ItemFriend Item);

  @Nullable
  public ItemFriend getItem() {
    return mItem;
  }

  public abstract void setFriend(@Nullable FriendInfo Friend);

  @Nullable
  public FriendInfo getFriend() {
    return mFriend;
  }

  /**
   * root and attachToRoot are passed through to layout inflation as with LayoutInflater.inflate; a
   * null root means the inflated view gets no layout params from a parent.
   */
  @NonNull
  public static ItemFriendTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendTestBinding>inflateInternal(inflater, R.layout.item_friend_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * params until it is added to a container.
   */
  @NonNull
  public static ItemFriendTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFriendTestBinding>inflateInternal(inflater, R.layout.item_friend_test, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_friend_test; the layout id is passed to the
   * lookup, so a view from another layout cannot be bound here.
   */
  public static ItemFriendTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFriendTestBinding)bind(component, view, R.layout.item_friend_test);
  }
}
