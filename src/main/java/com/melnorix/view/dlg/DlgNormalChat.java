/*
 * Dialog that takes all its behavior from BaseDialog except its layout; each constructor passes
 * its arguments to the base.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;

public class DlgNormalChat extends BaseDialog {

    private TextView vItem1;
    private TextView vItem2;
    private TextView vItem3;

    public DlgNormalChat(Context mContext) {
        super(mContext);
    }

    public DlgNormalChat(Context mContext, int themeResId) {
        super(mContext, themeResId);
    }

    protected DlgNormalChat(Context mContext, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
    }

    /**
     * Supplies BaseDialog with this dialog's layout resource.
     */
    @Override
    protected int getLayout() {
        return R.layout.dlg_normal_chat;
    }
}
