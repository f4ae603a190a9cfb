/*
 * Shows a prompt with a confirm button and a refuse button, built on BaseDialog with its content
 * taken from getLayout. The two bound text views are marked for clicks so taps reach onClick.
 * Refusing only closes the dialog, while confirming opens TalkAuthenticationActivity and then
 * closes it.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;
import com.melnorix.page.activity.talk.TalkAuthenticationActivity;

import lib.frame.module.ui.BindView;

public class DlgAuthenticationRemind extends BaseDialog {
    public DlgAuthenticationRemind(Context context) {
        super(context);
    }

    public DlgAuthenticationRemind(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DlgAuthenticationRemind(Context context, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @BindView(click = true, id = R.id.verify_confirm)
    private TextView vConfirm;

    @BindView(click = true, id = R.id.verify_refuse)
    private TextView vRefuse;

    @Override
    public void onClick(View v) {
        // The base handling runs before the switch, so both buttons still pass through whatever
        // BaseDialog does with clicks.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.verify_refuse:
                dismiss();
                break;
            case R.id.verify_confirm:{
                goToActivity(TalkAuthenticationActivity.class);
                dismiss();
            }
            break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_authentication_remind;
    }
}
