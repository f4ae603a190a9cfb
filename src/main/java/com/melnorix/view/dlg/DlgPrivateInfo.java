/*
 * A privacy-notice dialog. It reports each button click's view id to the caller through mCallback.
 * Agree and cancel both close the dialog. Tapping the link area opens the privacy page in an
 * in-app web page.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.melnorix.R;
import com.melnorix.base.BaseDialog;
import com.melnorix.page.activity.H5PageActivityFcl;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class DlgPrivateInfo extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_cancel)
    private TextView vCancel;
    @BindView(R.id.tv_confirm)
    private TextView vConfirm;
    @BindView(click = true, id = R.id.cons_link)
    private ConstraintLayout consLink;
    @BindView(click = true, id = R.id.btn_agree)
    private QMUIAlphaButton btnAgree;
    @BindView(click = true, id = R.id.btn_cancel)
    private QMUIAlphaButton btnCancel;

    public DlgPrivateInfo(Context context) {
        super(context);
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @OnClick({2131296676, 2131296689})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The callback fires before the switch, so the caller learns which button was pressed even
        // though both agree and cancel dismiss.
        if (mCallback != null) {
            mCallback.callback(v.getId());
        }
        switch (v.getId()) {
            case R.id.btn_agree:
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.cons_link:
                // The page address is the user's share base URL with "/share/privacy.html"
                // appended, and "隐私协议" is the page title.
                goToActivity(H5PageActivityFcl.class, mApp.getUserInfo().getApiUrl().getShareBase() + "/share/privacy.html", "隐私协议");
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_private_info;
    }
}
