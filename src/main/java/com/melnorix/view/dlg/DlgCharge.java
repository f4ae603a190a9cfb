/*
 * Shows a charge dialog with accept and share controls, and turns the user's choice into a single
 * integer passed to the inherited callback mCallback.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.OnClick;

public class DlgCharge extends BaseDialog {
    public DlgCharge(Context context) {
        super(context);
    }

    public DlgCharge(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DlgCharge(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_charge;
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press reports 0, a code distinct from both button ids, so the callback can tell a
        // back dismissal from a button press; nothing is sent when no callback is set.
        if (mCallback != null) mCallback.callback(0);
    }

    @OnClick({R.id.dlg_charge_share, R.id.dlg_charge_accept})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each click reports the clicked view id itself, and neither branch calls dismiss
            // here.
            case R.id.dlg_charge_accept:
                if (mCallback != null) mCallback.callback(R.id.dlg_charge_accept);
                break;
            case R.id.dlg_charge_share:
                if (mCallback != null) mCallback.callback(R.id.dlg_charge_share);
                break;
        }
    }
}
