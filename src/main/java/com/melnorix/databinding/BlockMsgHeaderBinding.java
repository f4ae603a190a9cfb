/*
 * Binds the block_msg_header layout and exposes twelve view references, set out as three rows that
 * each have a container view, an image, a title and a content text, together with one
 * BlockMsgHeader view model. Every static inflate and bind overload ends in a ViewDataBinding
 * library call with R.layout.block_msg_header. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel, which
 * stores the model in mViewModel and schedules a refresh of the views.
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

import com.melnorix.R;
import com.melnorix.view.block.BlockMsgHeader;

public abstract class BlockMsgHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View blockLvconSee;

  @NonNull
  public final TextView blockLvconSeeContent;

  @NonNull
  public final ImageView blockLvconSeeImg;

  @NonNull
  public final TextView blockLvconSeeTitle;

  @NonNull
  public final View blockMsgSee;

  @NonNull
  public final TextView blockMsgSeeContent;

  @NonNull
  public final ImageView blockMsgSeeImg;

  @NonNull
  public final TextView blockMsgSeeTitle;

  @NonNull
  public final View blockMsgSysMsg;

  @NonNull
  public final TextView blockMsgSysMsgContent;

  @NonNull
  public final ImageView blockMsgSysMsgImg;

  @NonNull
  public final TextView blockMsgSysMsgTitle;

  /**
   * Written by setViewModel in the subclass and may be null, in which case the subclass clears the
   * bound texts and hides the count views.
   */
  @Bindable
  protected BlockMsgHeader mViewModel;

  /**
   * Stores the views that the subclass has already located. The argument order must match the
   * casts in the subclass constructor, because each argument comes from a fixed slot of the mapped
   * bindings array. _localFieldCount is the number of observable slots the base class tracks.
   */
  protected BlockMsgHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blockLvconSee, TextView blockLvconSeeContent, ImageView blockLvconSeeImg,
      TextView blockLvconSeeTitle, View blockMsgSee, TextView blockMsgSeeContent,
      ImageView blockMsgSeeImg, TextView blockMsgSeeTitle, View blockMsgSysMsg,
      TextView blockMsgSysMsgContent, ImageView blockMsgSysMsgImg, TextView blockMsgSysMsgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockLvconSee = blockLvconSee;
    this.blockLvconSeeContent = blockLvconSeeContent;
    this.blockLvconSeeImg = blockLvconSeeImg;
    this.blockLvconSeeTitle = blockLvconSeeTitle;
    this.blockMsgSee = blockMsgSee;
    this.blockMsgSeeContent = blockMsgSeeContent;
    this.blockMsgSeeImg = blockMsgSeeImg;
    this.blockMsgSeeTitle = blockMsgSeeTitle;
    this.blockMsgSysMsg = blockMsgSysMsg;
    this.blockMsgSysMsgContent = blockMsgSysMsgContent;
    this.blockMsgSysMsgImg = blockMsgSysMsgImg;
    this.blockMsgSysMsgTitle = blockMsgSysMsgTitle;
  }

  /**
   * Implemented by the subclass, which also registers the model for change callbacks and requests
   * a rebind.
   */
  public abstract void setViewModel(@Nullable BlockMsgHeader viewModel);

  @Nullable
  public BlockMsgHeader getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BlockMsgHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockMsgHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates block_msg_header under root and attaches it only when attachToRoot is true; the
    // returned binding already holds all view references.
    return ViewDataBinding.<BlockMsgHeaderBinding>inflateInternal(inflater, R.layout.block_msg_header, root, attachToRoot, component);
  }

  @NonNull
  public static BlockMsgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockMsgHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // parent, so the caller must add it to a container itself.
    return ViewDataBinding.<BlockMsgHeaderBinding>inflateInternal(inflater, R.layout.block_msg_header, null, false, component);
  }

  public static BlockMsgHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockMsgHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was inflated from block_msg_header; the cast relies on the layout id
    // selecting this binding type.
    return (BlockMsgHeaderBinding)bind(component, view, R.layout.block_msg_header);
  }
}
