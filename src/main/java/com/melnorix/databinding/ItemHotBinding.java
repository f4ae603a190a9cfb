/*
 * Abstract binding for the item_hot layout, whose only view field is the avatar image, plus two
 * bindable variables, an ItemHot and a HotInfo. A subclass supplies the view through the protected
 * constructor and implements both setters, while the getters return the stored fields. Instances
 * come from the inflate overloads, which inflate item_hot, or from bind, which wraps a view
 * already inflated from that layout; the non-deprecated overloads forward with DataBindingUtil's
 * default component.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.bean.HotInfo;
import com.melnorix.view.item.ItemHot;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemHotBinding extends ViewDataBinding {
  @NonNull
  public final WgShapeImageView avatar;

  /**
   * Both variables are written by the subclass setters and read back by the getters below.
   */
  @Bindable
  protected ItemHot mItem;

  @Bindable
  protected HotInfo mHotinfo;

  /**
   * avatar is the only view field, so the subclass passes just one view after the slot count.
   */
  protected ItemHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WgShapeImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  /**
   * In ItemHotBindingImpl this setter only stores the value, while setHotinfo also marks the
   * binding dirty.
   */
  public abstract void setItem(@Nullable ItemHot Item);

  @Nullable
  public ItemHot getItem() {
    return mItem;
  }

  public abstract void setHotinfo(@Nullable HotInfo Hotinfo);

  @Nullable
  public HotInfo getHotinfo() {
    return mHotinfo;
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHotBinding>inflateInternal(inflater, R.layout.item_hot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHotBinding>inflateInternal(inflater, R.layout.item_hot, null, false, component);
  }

  /**
   * The view must come from item_hot, because that layout id is passed to the lookup.
   */
  public static ItemHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHotBinding)bind(component, view, R.layout.item_hot);
  }
}
