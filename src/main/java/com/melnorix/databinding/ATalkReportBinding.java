/*
 * Holds direct references to the eight id-mapped views of the a_talk_report layout, plus the
 * ReportActivity object its expressions read from. Instances come from the inflate overloads,
 * which inflate R.layout.a_talk_report, or from bind on a view already inflated from that layout.
 * The shorter overloads substitute DataBindingUtil's default component before delegating, and the
 * subclass implements setViewModel.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.page.activity.personal.ReportActivity;
import com.melnorix.view.widget.WgBackActionBar;

public abstract class ATalkReportBinding extends ViewDataBinding {
  @NonNull
  public final View aTalkReportDiv;

  @NonNull
  public final WgBackActionBar aTalkReportTitleActionbar;

  @NonNull
  public final TextView baseText;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView reportIsCheckItemText1;

  @NonNull
  public final TextView reportIsCheckItemText2;

  @NonNull
  public final TextView reportIsCheckItemText3;

  @NonNull
  public final TextView uploadReportMsgBtn;

  /**
   * Null until setViewModel is called; exposed as a bindable property.
   */
  @Bindable
  protected ReportActivity mViewModel;

  /**
   * Stores each view argument into the field of the same name. _localFieldCount is the number of
   * observable slots the subclass registers.
   */
  protected ATalkReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aTalkReportDiv, WgBackActionBar aTalkReportTitleActionbar, TextView baseText,
      EditText etContent, TextView reportIsCheckItemText1, TextView reportIsCheckItemText2,
      TextView reportIsCheckItemText3, TextView uploadReportMsgBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aTalkReportDiv = aTalkReportDiv;
    this.aTalkReportTitleActionbar = aTalkReportTitleActionbar;
    this.baseText = baseText;
    this.etContent = etContent;
    this.reportIsCheckItemText1 = reportIsCheckItemText1;
    this.reportIsCheckItemText2 = reportIsCheckItemText2;
    this.reportIsCheckItemText3 = reportIsCheckItemText3;
    this.uploadReportMsgBtn = uploadReportMsgBtn;
  }

  public abstract void setViewModel(@Nullable ReportActivity viewModel);

  @Nullable
  public ReportActivity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ATalkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ATalkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.a_talk_report under root, attaching it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ATalkReportBinding>inflateInternal(inflater, R.layout.a_talk_report, root, attachToRoot, component);
  }

  @NonNull
  public static ATalkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ATalkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller receives a detached root and must add it to a hierarchy itself.
    return ViewDataBinding.<ATalkReportBinding>inflateInternal(inflater, R.layout.a_talk_report, null, false, component);
  }

  public static ATalkReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ATalkReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast assumes the view came from
    // a_talk_report.
    return (ATalkReportBinding)bind(component, view, R.layout.a_talk_report);
  }
}
