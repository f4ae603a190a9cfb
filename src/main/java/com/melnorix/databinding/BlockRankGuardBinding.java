/*
 * Binds the block_rank_guard layout and exposes sixteen view references: a name text, a
 * shape-image avatar, two image views and a number text for each of three ranked slots numbered 1
 * to 3, plus a RecyclerView. It carries two bindable variables, a List<Guard> viewModel and a
 * BlockRankGuard item, and the concrete subclass implements the abstract setter for each. Every
 * static inflate and bind overload passes R.layout.block_rank_guard to the ViewDataBinding
 * library, and uses DataBindingUtil.getDefaultComponent() whenever no component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.bean.Guard;
import com.melnorix.view.block.BlockRankGuard;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public abstract class BlockRankGuardBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockRankName1;

  @NonNull
  public final TextView blockRankName2;

  @NonNull
  public final TextView blockRankName3;

  @NonNull
  public final WgShapeImageView blockRankTop1;

  @NonNull
  public final WgShapeImageView blockRankTop2;

  @NonNull
  public final WgShapeImageView blockRankTop3;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView top11;

  @NonNull
  public final ImageView top12;

  @NonNull
  public final TextView top1Num;

  @NonNull
  public final ImageView top21;

  @NonNull
  public final ImageView top22;

  @NonNull
  public final TextView top2Num;

  @NonNull
  public final ImageView top31;

  @NonNull
  public final ImageView top32;

  @NonNull
  public final TextView top3Num;

  @Bindable
  protected List<Guard> mViewModel;

  /**
   * Source of every name, avatar and number shown in the three slots; when it is null the subclass
   * writes null to those views.
   */
  @Bindable
  protected BlockRankGuard mItem;

  /**
   * The parameter order must match the casts in the subclass constructor, because each argument
   * comes from a fixed slot of the mapped bindings array. _localFieldCount is the number of
   * observable slots the base class tracks.
   */
  protected BlockRankGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blockRankName1, TextView blockRankName2, TextView blockRankName3,
      WgShapeImageView blockRankTop1, WgShapeImageView blockRankTop2,
      WgShapeImageView blockRankTop3, RecyclerView recycler, ImageView top11, ImageView top12,
      TextView top1Num, ImageView top21, ImageView top22, TextView top2Num, ImageView top31,
      ImageView top32, TextView top3Num) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockRankName1 = blockRankName1;
    this.blockRankName2 = blockRankName2;
    this.blockRankName3 = blockRankName3;
    this.blockRankTop1 = blockRankTop1;
    this.blockRankTop2 = blockRankTop2;
    this.blockRankTop3 = blockRankTop3;
    this.recycler = recycler;
    this.top11 = top11;
    this.top12 = top12;
    this.top1Num = top1Num;
    this.top21 = top21;
    this.top22 = top22;
    this.top2Num = top2Num;
    this.top31 = top31;
    this.top32 = top32;
    this.top3Num = top3Num;
  }

  public abstract void setViewModel(@Nullable List<Guard> viewModel);

  @Nullable
  public List<Guard> getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which observes the item so that its change notifications trigger
   * a refresh.
   */
  public abstract void setItem(@Nullable BlockRankGuard item);

  @Nullable
  public BlockRankGuard getItem() {
    return mItem;
  }

  @NonNull
  public static BlockRankGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockRankGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates block_rank_guard under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<BlockRankGuardBinding>inflateInternal(inflater, R.layout.block_rank_guard, root, attachToRoot, component);
  }

  @NonNull
  public static BlockRankGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockRankGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<BlockRankGuardBinding>inflateInternal(inflater, R.layout.block_rank_guard, null, false, component);
  }

  public static BlockRankGuardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockRankGuardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree inflated from block_rank_guard; the cast depends on the layout id
    // selecting this binding type.
    return (BlockRankGuardBinding)bind(component, view, R.layout.block_rank_guard);
  }
}
