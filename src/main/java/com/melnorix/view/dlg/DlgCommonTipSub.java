/*
 * Single-button variant of the tip dialog: the constructor stores title, content and confirm text,
 * and initThis writes them into the bound views and rounds the frame corners. Pressing confirm
 * hands its view id to mCallback and then dismisses the dialog.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class DlgCommonTipSub extends BaseDialog implements View.OnClickListener {
    @BindView(id = R.id.tv_title, click = true)
    private TextView vTitle;
    @BindView(id = R.id.tv_lg_content, click = true)
    private TextView vContent;
    @BindView(click = true, id = R.id.ll_v_confirm)
    private LinearLayout confirm;
    @BindView(R.id.tv_confirm)
    private TextView vConfirm;
    @BindView(R.id.root)
    private QMUIFrameLayout root;

    private String mTitle, mContent, mConfirm;

    public DlgCommonTipSub(Context context, String title, String content, String confirm) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mConfirm = confirm;
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_common_tip_sub;
    }

    @Override
    protected void initThis() {
        super.initThis();
        vConfirm.setText(mConfirm);
        vContent.setText(mContent);
        vTitle.setText(mTitle);
        // The corner radius is the new_10px dimension converted to a pixel offset, the same
        // rounding the two-button tip uses.
        root.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
    }

    @OnClick(R.id.ll_v_confirm)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any id reaching this method is reported to the callback before the switch; only the
        // confirm id leads to dismiss.
        if (mCallback != null) mCallback.callback(v.getId());
        switch (v.getId()) {
            case R.id.ll_v_confirm:
                dismiss();
                break;
            case R.id.ll_v_cancel:
                break;
        }
    }
}
