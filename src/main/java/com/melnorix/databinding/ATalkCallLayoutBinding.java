/*
 * Declares the view handles for the a_talk_call_layout layout and two bindable variables, a
 * TalkCallActivitys screen and a UserInfo. It also offers static ways to inflate the layout or
 * attach to a view that already holds it. The constructor keeps views a subclass has already found
 * in final fields, and the subclass supplies setActivity and setInfo, which store the values the
 * layout's expressions read. Every inflate and bind overload ends in ViewDataBinding with this
 * layout id, and the default component is supplied when the caller gives none.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.melnorix.R;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.talk.TalkCallActivitys;
import com.elsania.gift.RewardLayout;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ATalkCallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final QMUIAlphaButton boyCharge;

  @NonNull
  public final TextView boyTime;

  @NonNull
  public final QMUIAlphaImageButton btnCallClose;

  @NonNull
  public final QMUIAlphaImageButton btnCallingClose;

  @NonNull
  public final QMUIAlphaImageButton btnCallingClose2;

  @NonNull
  public final QMUIAlphaImageButton btnCallingOk;

  @NonNull
  public final QMUIAlphaImageButton btnCameraAttch;

  @NonNull
  public final QMUIAlphaImageButton btnCameraCommon;

  @NonNull
  public final QMUIAlphaImageButton btnCameraGift;

  @NonNull
  public final QMUIAlphaImageButton btnCameraSwitch;

  @NonNull
  public final QMUIAlphaImageButton btnGuard;

  @NonNull
  public final QMUIFrameLayout dragView;

  @NonNull
  public final TextView girlTime;

  @NonNull
  public final QMUILinearLayout giveGift;

  @NonNull
  public final QMUILinearLayout llBoyTagView;

  @NonNull
  public final QMUIFrameLayout localVideo;

  @NonNull
  public final QMUILinearLayout qllTip;

  @NonNull
  public final QMUIFrameLayout remoteVideo;

  @NonNull
  public final RewardLayout reward;

  @NonNull
  public final ConstraintLayout rootCalling;

  @NonNull
  public final ConstraintLayout rootStart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final WgShapeImageView wgShapeImageView4;

  /**
   * The screen object that bound expressions read from; it is null until setActivity is called,
   * and getActivity returns it unchanged.
   */
  @Bindable
  protected TalkCallActivitys mActivity;

  /**
   * The user record that bound expressions read from; it stays null until setInfo is called, and
   * getInfo returns it as stored.
   */
  @Bindable
  protected UserInfo mInfo;

  /**
   * Views arrive in the alphabetical order of their field names. A subclass must pass them in
   * exactly this order, because nine QMUIAlphaImageButton parameters sit together and a swap among
   * them would still compile but give buttons the wrong handles.
   */
  protected ATalkCallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaButton boyCharge, TextView boyTime, QMUIAlphaImageButton btnCallClose,
      QMUIAlphaImageButton btnCallingClose, QMUIAlphaImageButton btnCallingClose2,
      QMUIAlphaImageButton btnCallingOk, QMUIAlphaImageButton btnCameraAttch,
      QMUIAlphaImageButton btnCameraCommon, QMUIAlphaImageButton btnCameraGift,
      QMUIAlphaImageButton btnCameraSwitch, QMUIAlphaImageButton btnGuard,
      QMUIFrameLayout dragView, TextView girlTime, QMUILinearLayout giveGift,
      QMUILinearLayout llBoyTagView, QMUIFrameLayout localVideo, QMUILinearLayout qllTip,
      QMUIFrameLayout remoteVideo, RewardLayout reward, ConstraintLayout rootCalling,
      ConstraintLayout rootStart, TextView tvTip, TextView tvWarning,
      WgShapeImageView wgShapeImageView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boyCharge = boyCharge;
    this.boyTime = boyTime;
    this.btnCallClose = btnCallClose;
    this.btnCallingClose = btnCallingClose;
    this.btnCallingClose2 = btnCallingClose2;
    this.btnCallingOk = btnCallingOk;
    this.btnCameraAttch = btnCameraAttch;
    this.btnCameraCommon = btnCameraCommon;
    this.btnCameraGift = btnCameraGift;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnGuard = btnGuard;
    this.dragView = dragView;
    this.girlTime = girlTime;
    this.giveGift = giveGift;
    this.llBoyTagView = llBoyTagView;
    this.localVideo = localVideo;
    this.qllTip = qllTip;
    this.remoteVideo = remoteVideo;
    this.reward = reward;
    this.rootCalling = rootCalling;
    this.rootStart = rootStart;
    this.tvTip = tvTip;
    this.tvWarning = tvWarning;
    this.wgShapeImageView4 = wgShapeImageView4;
  }

  /**
   * How the stored activity reaches the views is left to the subclass; the base class only keeps
   * it in mActivity.
   */
  public abstract void setActivity(@Nullable TalkCallActivitys activity);

  @Nullable
  public TalkCallActivitys getActivity() {
    return mActivity;
  }

  /**
   * As with setActivity, the subclass decides how the UserInfo is stored and applied, and the base
   * class only reads it back from mInfo.
   */
  public abstract void setInfo(@Nullable UserInfo info);

  @Nullable
  public UserInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ATalkCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, while false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ATalkCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that accepts a caller-supplied binding component; the other overloads
    // route through here or its no-parent twin.
    return ViewDataBinding.<ATalkCallLayoutBinding>inflateInternal(inflater, R.layout.a_talk_call_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ATalkCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ATalkCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view and without attaching, so no container layout parameters are
    // applied.
    return ViewDataBinding.<ATalkCallLayoutBinding>inflateInternal(inflater, R.layout.a_talk_call_layout, null, false, component);
  }

  public static ATalkCallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ATalkCallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that already contains a_talk_call_layout instead of inflating a new copy;
    // the base bind receives the layout id, and its result is cast to this type.
    return (ATalkCallLayoutBinding)bind(component, view, R.layout.a_talk_call_layout);
  }
}
