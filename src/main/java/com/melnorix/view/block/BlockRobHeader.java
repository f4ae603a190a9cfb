/*
 * Header view whose button opens TalkEditSayHelloActivity through the base view's goToActivity
 * helper.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.melnorix.R;
import com.melnorix.base.BaseView;
import com.melnorix.page.activity.talk.TalkEditSayHelloActivity;

import lib.frame.module.ui.BindView;

public class BlockRobHeader extends BaseView {
    @BindView(R.id.btn_edit_hello)
    QMUIAlphaButton btnEditHello;

    public BlockRobHeader(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_rob_header;
    }

    @Override
    protected void initThis() {
        super.initThis();
        // The listener is set in initThis, after the base class has bound btnEditHello.
        btnEditHello.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(TalkEditSayHelloActivity.class);
            }
        });
    }
}
