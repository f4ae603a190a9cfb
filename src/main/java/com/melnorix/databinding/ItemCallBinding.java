/*
 * Declares the binding for the call-record row: public fields for the item_call views, a bindable
 * ItemCall slot, and static factories that either inflate the layout or attach to an existing
 * view. Each factory ends in ViewDataBinding's inflateInternal or bind with the item_call layout
 * id. setViewModel is abstract and is implemented by ItemCallBindingImpl.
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

import com.melnorix.R;
import com.melnorix.view.item.ItemCall;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemCallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemCallBg;

  @NonNull
  public final WgShapeImageView itemCallImg;

  @NonNull
  public final TextView itemCallName;

  @NonNull
  public final ImageView itemCallSex;

  @NonNull
  public final TextView itemCallState;

  @NonNull
  public final TextView itemCallTime;

  @Bindable
  protected ItemCall mViewModel;

  /**
   * The views arrive already resolved by the subclass constructor, which picks them out of its
   * bindings array; here they are only stored.
   */
  protected ItemCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemCallBg, WgShapeImageView itemCallImg, TextView itemCallName,
      ImageView itemCallSex, TextView itemCallState, TextView itemCallTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCallBg = itemCallBg;
    this.itemCallImg = itemCallImg;
    this.itemCallName = itemCallName;
    this.itemCallSex = itemCallSex;
    this.itemCallState = itemCallState;
    this.itemCallTime = itemCallTime;
  }

  public abstract void setViewModel(@Nullable ItemCall viewModel);

  @Nullable
  public ItemCall getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemCallBinding>inflateInternal(inflater, R.layout.item_call, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCallBinding>inflateInternal(inflater, R.layout.item_call, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_call layout; the cast in the two-argument
   * overload relies on that.
   */
  public static ItemCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCallBinding)bind(component, view, R.layout.item_call);
  }
}
