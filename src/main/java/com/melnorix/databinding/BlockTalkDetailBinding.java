/*
 * Declares the view handles and the bindable ActressInfo variable for the block_talk_detail
 * layout, plus the static entry points that inflate or attach it. inflate and bind pass the layout
 * resource to the data binding runtime and cast the result to this type. The subclass supplies
 * setActress and the rendering logic. The view fields are fixed at construction, while mActress is
 * replaced through setActress.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.bean.ActressInfo;

public abstract class BlockTalkDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockTalkDetailInfoGiftTitle;

  @NonNull
  public final TextView blockTalkDetailInfoSignContent;

  @NonNull
  public final TextView blockTalkDetailInfoSignTitle;

  /**
   * Typed as a plain View, so only View operations are available on it without a cast.
   */
  @NonNull
  public final View blockTalkDetailInfoVoiceBg;

  @NonNull
  public final TextView blockTalkDetailInfoVoiceTitle;

  /**
   * No binding expression feeds this list, so whoever uses the binding has to attach any adapter
   * to it.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Current ActressInfo; getActress returns null until setActress has been called with a value.
   */
  @Bindable
  protected ActressInfo mActress;

  /**
   * Receives the views already resolved from the layout; _localFieldCount sets how many observable
   * slots the base class reserves.
   */
  protected BlockTalkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blockTalkDetailInfoGiftTitle, TextView blockTalkDetailInfoSignContent,
      TextView blockTalkDetailInfoSignTitle, View blockTalkDetailInfoVoiceBg,
      TextView blockTalkDetailInfoVoiceTitle, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockTalkDetailInfoGiftTitle = blockTalkDetailInfoGiftTitle;
    this.blockTalkDetailInfoSignContent = blockTalkDetailInfoSignContent;
    this.blockTalkDetailInfoSignTitle = blockTalkDetailInfoSignTitle;
    this.blockTalkDetailInfoVoiceBg = blockTalkDetailInfoVoiceBg;
    this.blockTalkDetailInfoVoiceTitle = blockTalkDetailInfoVoiceTitle;
    this.recycler = recycler;
  }

  public abstract void setActress(@Nullable ActressInfo Actress);

  @Nullable
  public ActressInfo getActress() {
    return mActress;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only provides layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static BlockTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BlockTalkDetailBinding)ViewDataBinding.<BlockTalkDetailBinding>inflateInternal(inflater, R.layout.block_talk_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static BlockTalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BlockTalkDetailBinding)ViewDataBinding.<BlockTalkDetailBinding>inflateInternal(inflater, R.layout.block_talk_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from block_talk_detail instead of inflating a new one.
   */
  public static BlockTalkDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockTalkDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlockTalkDetailBinding)bind(component, view, R.layout.block_talk_detail);
  }
}
