/*
 * Shows a screen that inflates the same layout as the invite-friends activity, fits it to the
 * system windows and wires only the action bar. No data is loaded and no other view is bound.
 */
package com.melnorix.page.activity.personal;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.view.widget.WgActionBar;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

public class TalkRecommenFriendInfo extends BaseActivity {

    @BindView(R.id.actionbar)
    WgActionBar wgActionBar;

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_recommod_friend;
    }

    @Override
    protected void initListener() {
        super.initListener();
        wgActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                // Only index 1 is handled, and it runs the normal back behaviour. Any other action
                // bar index does nothing.
                switch (index) {
                    case 1:
                        onBackPressed();
                        break;
                }
            }
        });
    }
}
