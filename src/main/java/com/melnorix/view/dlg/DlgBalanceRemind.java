/*
 * Shows a notice built on BaseDialog from the layout named in getLayout, with a single bound
 * refuse button whose tap closes the dialog.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.BindView;

public class DlgBalanceRemind extends BaseDialog {
    public DlgBalanceRemind(Context context) {
        super(context);
    }

    public DlgBalanceRemind(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DlgBalanceRemind(Context context, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Marked click = true so the binding routes its taps to onClick; it is the only view this
     * dialog reacts to.
     */
    @BindView(click = true, id = R.id.tx_balance_remind_refuse)
    private TextView vRefuse;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any other view id falls through the switch with no effect after the base handling.
        switch (v.getId()) {
            case R.id.tx_balance_remind_refuse:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_balance_remind;
    }
}
