/*
 * Declares the comment-row binding: public fields for the seven item_comment views, two bindable
 * slots holding a CommentInfo and an ItemComment, and static factories that inflate the layout or
 * bind an existing view. Both setters are abstract; ItemCommentBindingImpl implements them and
 * decides which slot is observed for changes.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.melnorix.R;
import com.melnorix.bean.CommentInfo;
import com.melnorix.view.item.ItemComment;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIAlphaImageButton itemCommentComment;

  @NonNull
  public final QMUISpanTouchFixTextView itemCommentContent;

  @NonNull
  public final QMUIAlphaImageButton itemCommentGoodicon;

  @NonNull
  public final WgShapeImageView itemCommentHeader;

  @NonNull
  public final TextView itemCommentName;

  @NonNull
  public final TextView itemCommentTime;

  @NonNull
  public final TextView txtLike;

  @Bindable
  protected CommentInfo mCommentInfo;

  @Bindable
  protected ItemComment mItem;

  /**
   * Only stores views the subclass already resolved from its bindings array; the order of the
   * arguments matches the field order.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaImageButton itemCommentComment, QMUISpanTouchFixTextView itemCommentContent,
      QMUIAlphaImageButton itemCommentGoodicon, WgShapeImageView itemCommentHeader,
      TextView itemCommentName, TextView itemCommentTime, TextView txtLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCommentComment = itemCommentComment;
    this.itemCommentContent = itemCommentContent;
    this.itemCommentGoodicon = itemCommentGoodicon;
    this.itemCommentHeader = itemCommentHeader;
    this.itemCommentName = itemCommentName;
    this.itemCommentTime = itemCommentTime;
    this.txtLike = txtLike;
  }

  /**
   * Implementations record their own dirty bit and request a rebind, so the views update on the
   * next bind pass.
   */
  public abstract void setCommentInfo(@Nullable CommentInfo commentInfo);

  @Nullable
  public CommentInfo getCommentInfo() {
    return mCommentInfo;
  }

  public abstract void setItem(@Nullable ItemComment item);

  @Nullable
  public ItemComment getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot give a detached view with no parent layout parameters.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_comment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_comment.
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
