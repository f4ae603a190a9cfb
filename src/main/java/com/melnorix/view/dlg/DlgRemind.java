/*
 * A small reminder dialog with a message and two buttons. It forwards the tapped button's view id
 * to the caller through mCallback and leaves closing to the caller. setRenz hides the OK button
 * and relabels the other as confirm. setMsg replaces the default message text.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.OnClick;

public class DlgRemind extends BaseDialog {
    private boolean isRenz = false;
    private String msg = "";

    public DlgRemind(Context context) {
        super(context);
    }

    public DlgRemind(Context context, int theme) {
        super(context, theme);
    }

    protected DlgRemind(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void initBase() {
        super.initBase();
        // Sets the dialog width before the layout is built.
        width = mContext.getResources().getDimensionPixelOffset(R.dimen.new_418px);
    }


    @Override
    protected void initThis() {
        super.initThis();
        // isRenz and msg are read only here, so setRenz and setMsg take effect only if called
        // before initThis runs.
        if (isRenz) {
            $(R.id.tx_balance_remind_ok).setVisibility(View.GONE);
            ((TextView) $(R.id.tx_balance_remind_dismiss)).setText(R.string.confirm);
        }
        // An empty or null msg keeps the message from the layout.
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) $(R.id.tx_balance_remind_msg)).setText(msg);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_remind;
    }

    @OnClick({R.id.tx_balance_remind_dismiss, R.id.tx_balance_remind_ok})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No dismiss happens here: the caller decides what each button does through the callback.
        if (mCallback != null) {
            mCallback.callback(v.getId());
        }
    }

    public void setRenz() {
        isRenz = true;
    }


    public void setMsg(String str) {
        msg = str;
    }

}
