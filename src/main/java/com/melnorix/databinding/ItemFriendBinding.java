/*
 * Holds typed references to the views of the item_friend layout and two bindable inputs, a
 * FriendInfo and an ItemFriend, and offers static factories that produce an instance from that
 * layout. The view fields are final, so they are fixed once the constructor has run. The variable
 * setters are abstract; a subclass stores the value and schedules the view refresh. The inflate
 * and bind overloads that take no component forward to the ones that take one, passing
 * DataBindingUtil's default component. Those then inflate R.layout.item_friend or bind an already
 * inflated view of it.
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
import androidx.gridlayout.widget.GridLayout;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.melnorix.R;
import com.melnorix.bean.FriendInfo;
import com.melnorix.view.item.ItemFriend;

import lib.frame.view.widget.WgShapeImageView;

/**
 * Base type that callers hold; the concrete subclass supplies the setters and the logic that
 * pushes values into the views.
 */
public abstract class ItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dyRoot;

  @NonNull
  public final TextView itemFriendAttention;

  @NonNull
  public final TextView itemFriendCity;

  @NonNull
  public final QMUIAlphaImageButton itemFriendComment;

  @NonNull
  public final BubbleLinearLayout itemFriendCommentHolder;

  @NonNull
  public final TextView itemFriendContent;

  @NonNull
  public final TextView itemFriendDelete;

  @NonNull
  public final QMUIAlphaImageButton itemFriendGood;

  @NonNull
  public final GridLayout itemFriendGrid;

  @NonNull
  public final WgShapeImageView itemFriendImg;

  @NonNull
  public final TextView itemFriendMore;

  @NonNull
  public final TextView itemFriendName;

  @NonNull
  public final QMUIAlphaImageButton itemFriendShare;

  @NonNull
  public final TextView itemFriendTime;

  @NonNull
  public final TextView itemVisitorSexage;

  @NonNull
  public final QMUISpanTouchFixTextView tvSpan1;

  @NonNull
  public final QMUISpanTouchFixTextView tvSpan2;

  @NonNull
  public final QMUISpanTouchFixTextView tvSpan3;

  @NonNull
  public final TextView txtGlike;

  @NonNull
  public final TextView txtGreply;

  @NonNull
  public final TextView txtGshare;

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
   * Last FriendInfo passed to setFriend; null until set, and getFriend returns it unchanged.
   */
  @Bindable
  protected FriendInfo mFriend;

  /**
   * Last ItemFriend passed to setItem; null until set, and it is also the object observed for
   * change notifications.
   */
  @Bindable
  protected ItemFriend mItem;

  /**
   * Only the subclass calls this, after it has located every view. _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve for listeners, and the subclass passes 1
   * for the item. Each view argument is stored as is, so the order of the arguments must match the
   * subclass's casts.
   */
  protected ItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dyRoot, TextView itemFriendAttention, TextView itemFriendCity,
      QMUIAlphaImageButton itemFriendComment, BubbleLinearLayout itemFriendCommentHolder,
      TextView itemFriendContent, TextView itemFriendDelete,
      QMUIAlphaImageButton itemFriendGood, GridLayout itemFriendGrid,
      WgShapeImageView itemFriendImg, TextView itemFriendMore, TextView itemFriendName,
      QMUIAlphaImageButton itemFriendShare, TextView itemFriendTime, TextView itemVisitorSexage,
      QMUISpanTouchFixTextView tvSpan1, QMUISpanTouchFixTextView tvSpan2,
      QMUISpanTouchFixTextView tvSpan3, TextView txtGlike, TextView txtGreply, TextView txtGshare,
      WgShapeImageView wgItem1, WgShapeImageView wgItem2, WgShapeImageView wgItem3,
      WgShapeImageView wgItem4, WgShapeImageView wgItem5, WgShapeImageView wgItem6,
      WgShapeImageView wgItem7, WgShapeImageView wgItem8, WgShapeImageView wgItem9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dyRoot = dyRoot;
    this.itemFriendAttention = itemFriendAttention;
    this.itemFriendCity = itemFriendCity;
    this.itemFriendComment = itemFriendComment;
    this.itemFriendCommentHolder = itemFriendCommentHolder;
    this.itemFriendContent = itemFriendContent;
    this.itemFriendDelete = itemFriendDelete;
    this.itemFriendGood = itemFriendGood;
    this.itemFriendGrid = itemFriendGrid;
    this.itemFriendImg = itemFriendImg;
    this.itemFriendMore = itemFriendMore;
    this.itemFriendName = itemFriendName;
    this.itemFriendShare = itemFriendShare;
    this.itemFriendTime = itemFriendTime;
    this.itemVisitorSexage = itemVisitorSexage;
    this.tvSpan1 = tvSpan1;
    this.tvSpan2 = tvSpan2;
    this.tvSpan3 = tvSpan3;
    this.txtGlike = txtGlike;
    this.txtGreply = txtGreply;
    this.txtGshare = txtGshare;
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
   * Implementations store the value in mFriend, mark it changed and request a rebind, so the views
   * update on the next binding pass rather than here.
   */
  public abstract void setFriend(@Nullable FriendInfo friend);

  @Nullable
  public FriendInfo getFriend() {
    return mFriend;
  }

  /**
   * Implementations also start observing the new item, so later change notifications from it
   * refresh the views.
   */
  public abstract void setItem(@Nullable ItemFriend item);

  @Nullable
  public ItemFriend getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component may be null. The layout id is fixed here, so every overload in this class
    // inflates the same layout.
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so layout params that a parent would supply are not
   * applied to the root view.
   */
  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root view is detached and has to be added to a
    // container by the caller.
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, null, false, component);
  }

  /**
   * For a view that is already inflated, for example in a list holder, binds it using the default
   * component.
   */
  public static ItemFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_friend, because the layout id passed is
    // fixed.
    return (ItemFriendBinding)bind(component, view, R.layout.item_friend);
  }
}
