/*
 * Declares the typed view handles and bindable variables for the block_rank_header layout, along
 * with the static entry points that inflate or attach that layout. Callers get an instance through
 * inflate or bind. These hand the layout resource to the data binding runtime and cast the result
 * back to this type. The concrete subclass supplies the setters and the rendering logic. The view
 * fields are fixed at construction, while mItem and mViewModel hold the current data and change
 * through the abstract setters.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.bean.PaiHangDatas;
import com.melnorix.view.block.BlockRankHeader;

import lib.frame.view.widget.WgShapeImageView;

public abstract class BlockRankHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockRankGold;

  @NonNull
  public final RadioButton blockRankMeili;

  @NonNull
  public final RadioButton blockRankMonth;

  @NonNull
  public final TextView blockRankMyRank;

  @NonNull
  public final TextView blockRankName1;

  @NonNull
  public final RadioButton blockRankRich;

  @NonNull
  public final RadioGroup blockRankTitle;

  @NonNull
  public final WgShapeImageView blockRankTop1;

  @NonNull
  public final WgShapeImageView blockRankTop2;

  @NonNull
  public final WgShapeImageView blockRankTop3;

  @NonNull
  public final RadioButton blockRankWeek;

  @NonNull
  public final ImageView top11;

  @NonNull
  public final ImageView top12;

  @NonNull
  public final ImageView top21;

  @NonNull
  public final ImageView top22;

  @NonNull
  public final ImageView top31;

  @NonNull
  public final ImageView top32;

  /**
   * Current header data, written by setItem in the subclass, so getItem returns null until an item
   * has been set.
   */
  @Bindable
  protected BlockRankHeader mItem;

  /**
   * Holds the layout's viewModel variable; setViewModel in the subclass stores the value here.
   */
  @Bindable
  protected PaiHangDatas mViewModel;

  /**
   * Receives each view already resolved from the inflated layout; _localFieldCount tells the base
   * class how many observable slots to reserve for change listeners.
   */
  protected BlockRankHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blockRankGold, RadioButton blockRankMeili, RadioButton blockRankMonth,
      TextView blockRankMyRank, TextView blockRankName1, RadioButton blockRankRich,
      RadioGroup blockRankTitle, WgShapeImageView blockRankTop1, WgShapeImageView blockRankTop2,
      WgShapeImageView blockRankTop3, RadioButton blockRankWeek, ImageView top11, ImageView top12,
      ImageView top21, ImageView top22, ImageView top31, ImageView top32) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockRankGold = blockRankGold;
    this.blockRankMeili = blockRankMeili;
    this.blockRankMonth = blockRankMonth;
    this.blockRankMyRank = blockRankMyRank;
    this.blockRankName1 = blockRankName1;
    this.blockRankRich = blockRankRich;
    this.blockRankTitle = blockRankTitle;
    this.blockRankTop1 = blockRankTop1;
    this.blockRankTop2 = blockRankTop2;
    this.blockRankTop3 = blockRankTop3;
    this.blockRankWeek = blockRankWeek;
    this.top11 = top11;
    this.top12 = top12;
    this.top21 = top21;
    this.top22 = top22;
    this.top31 = top31;
    this.top32 = top32;
  }

  /**
   * Abstract because the concrete binding also registers for change events and schedules a rebind
   * when the item is replaced, not just a field write.
   */
  public abstract void setItem(@Nullable BlockRankHeader Item);

  @Nullable
  public BlockRankHeader getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable PaiHangDatas ViewModel);

  @Nullable
  public PaiHangDatas getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static BlockRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the block_rank_header resource and returns its binding, which the
    // cast narrows to this type.
    return (BlockRankHeaderBinding)ViewDataBinding.<BlockRankHeaderBinding>inflateInternal(inflater, R.layout.block_rank_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static BlockRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BlockRankHeaderBinding)ViewDataBinding.<BlockRankHeaderBinding>inflateInternal(inflater, R.layout.block_rank_header, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from block_rank_header instead of inflating a new one.
   */
  public static BlockRankHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockRankHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlockRankHeaderBinding)bind(component, view, R.layout.block_rank_header);
  }
}
