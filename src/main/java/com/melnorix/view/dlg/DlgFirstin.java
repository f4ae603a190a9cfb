/*
 * Shows a one-time welcome dialog that states the user's credit and closes from its single button.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class DlgFirstin extends BaseDialog {

    public DlgFirstin(Context context) {
        super(context);
    }

    public DlgFirstin(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DlgFirstin(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @BindView(R.id.dlg_firstin_content)
    private TextView vContent;

    @Override
    protected int getLayout() {
        return R.layout.dlg_firstin;
    }

    @Override
    protected void initThis() {
        super.initThis();
        // The message is a fixed format string with the credit from the app's user info filled
        // into its %s slot.
        vContent.setText(String.format("恭喜你获得%s聊币", mApp.getUserInfo().getCredit()));
    }

    @OnClick({R.id.dlg_firstin_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dlg_firstin_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The first flag is cleared right after super.show(), so it stays false even if the user
        // leaves without pressing the button.
        mApp.getUserInfo().setFirst(false);
    }
}
