/*
 * Abstract binding for the item_lvcon layout: it holds final references to seven views, namely the
 * age, name and time texts, the background ConstraintLayout, the shaped avatar image, the sex icon
 * and the say-hi text, plus one bindable ItemLvcon view model. A subclass supplies the views
 * through the protected constructor and implements setViewModel, while getViewModel returns the
 * stored field. Instances come from the inflate overloads for item_lvcon or from bind on an
 * already inflated view; the non-deprecated overloads forward with DataBindingUtil's default
 * component.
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
import com.melnorix.view.item.ItemLvcon;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemLvconBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemVisitorAge;

  @NonNull
  public final ConstraintLayout itemVisitorBg;

  @NonNull
  public final WgShapeImageView itemVisitorImg;

  @NonNull
  public final TextView itemVisitorName;

  @NonNull
  public final ImageView itemVisitorSex;

  @NonNull
  public final TextView itemVisitorTime;

  @NonNull
  public final TextView tvSayHi;

  /**
   * Written by the subclass in setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected ItemLvcon mViewModel;

  /**
   * The subclass must pass the seven views in this parameter order, because each one is assigned
   * to the field with the matching name.
   */
  protected ItemLvconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemVisitorAge, ConstraintLayout itemVisitorBg, WgShapeImageView itemVisitorImg,
      TextView itemVisitorName, ImageView itemVisitorSex, TextView itemVisitorTime,
      TextView tvSayHi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemVisitorAge = itemVisitorAge;
    this.itemVisitorBg = itemVisitorBg;
    this.itemVisitorImg = itemVisitorImg;
    this.itemVisitorName = itemVisitorName;
    this.itemVisitorSex = itemVisitorSex;
    this.itemVisitorTime = itemVisitorTime;
    this.tvSayHi = tvSayHi;
  }

  /**
   * Abstract so the implementation decides what happens besides storing the value, such as marking
   * the binding dirty.
   */
  public abstract void setViewModel(@Nullable ItemLvcon ViewModel);

  @Nullable
  public ItemLvcon getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot are passed through to layout inflation as with LayoutInflater.inflate; a
   * null root gives the new view no parent layout params.
   */
  @NonNull
  public static ItemLvconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLvconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLvconBinding>inflateInternal(inflater, R.layout.item_lvcon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLvconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLvconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLvconBinding>inflateInternal(inflater, R.layout.item_lvcon, null, false, component);
  }

  /**
   * The view must come from item_lvcon, since that layout id is passed to the lookup.
   */
  public static ItemLvconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLvconBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLvconBinding)bind(component, view, R.layout.item_lvcon);
  }
}
