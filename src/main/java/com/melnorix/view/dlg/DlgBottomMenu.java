/*
 * Shows a bottom sheet of user actions: share, report, blacklist and cancel. Taps arrive in
 * onClick. Share opens a DlgShare whose choice is passed to LogicShare, report opens
 * ReportActivity with the user set through setUserinfo, and blacklist hands off to the listener
 * given at construction.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicShare;
import com.melnorix.page.activity.personal.ReportActivity;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.UIHelper;

public class DlgBottomMenu extends BottomSheetDialog implements View.OnClickListener {
    /**
     * The context must be a BaseActivity, and its application object must be an App, or the casts
     * in the constructor throw.
     */
    private BaseActivity mContext;
    private App mApp;
    private UserInfo mUserinfo;
    private DlgBottomMenuListener dlgBottomMenuListener;
    @BindView(R.id.dlg_menu_blacklist)
    TextView textView;
    public DlgBottomMenu(@NonNull Context context, DlgBottomMenuListener dlgBottomMenuListener) {
        super(context);
        mContext = (BaseActivity) context;
        mApp=(App) mContext.getApplicationContext();
        this.dlgBottomMenuListener=dlgBottomMenuListener;
    }

    /**
     * Returns the BottomSheetDialog type, so chained calls lose access to this class's own
     * methods; if it is never called, report opens with a null user.
     */
    public BottomSheetDialog setUserinfo(UserInfo userinfo) {
        mUserinfo = userinfo;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initThis();
    }


    private void initThis() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dlg_bottomsheet_menu, null);
        setContentView(view);
        AnnotateUtil.initBindView(this,view);
        View parent = (View) view.getParent();
        parent.setBackgroundResource(R.color.transparent);
        int height = UIHelper.scrH - UIHelper.statusBarH;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, height == 0 ? -1 : height);
        }
    }

    @OnClick({R.id.dlg_menu_share,R.id.dlg_menu_cancel,R.id.dlg_menu_report,R.id.dlg_menu_blacklist})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dlg_menu_share:
                DlgShare dlgShare = new DlgShare(mContext);
                // The chosen share type is forwarded with a null last argument, and this menu is
                // dismissed right after the share dialog is shown.
                dlgShare.setOnShareItemClickListner((dialog, type) -> LogicShare.doShareFclNull(mApp, mContext, type, null)).show();
                dismiss();
                break;
            case R.id.dlg_menu_cancel:
                dismiss();
                break;
            case R.id.dlg_menu_report:
                // Unlike the other entries, report leaves the menu open after starting the
                // activity.
                mContext.goToActivity(ReportActivity.class,mUserinfo);
                break;
            case R.id.dlg_menu_blacklist:
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                dlgBottomMenuListener.setBlackList();
                dismiss();
                break;
        }
    }
}
