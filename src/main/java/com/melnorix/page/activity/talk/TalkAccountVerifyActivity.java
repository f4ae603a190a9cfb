/*
 * Account-review screen where any click routed through onClick opens voice upload, and action bar
 * index 3 returns to the main screen.
 */
package com.melnorix.page.activity.talk;

import android.view.View;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.view.widget.WgActionBar;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

// 账号审核
public class TalkAccountVerifyActivity extends BaseActivity {

    @BindView (id = R.id.a_talk_account_verify_actionbar)
    private WgActionBar vWgActionBar;

    @OnClick (R.id.a_talk_account_verify_upload_voice_go)
    @Override
    public void onClick (View v) {
        goToActivity (TalkVoiceUploadActivity.class);
    }

    @Override
    protected void setRootView () {
        super.setRootView();
        rootViewId = R.layout.a_talk_account_verify;
    }

    @Override
    protected void initListener () {
        super.initListener();
        vWgActionBar.setOnWgActionBarBaseListener (index -> {
            // Only index 3 is handled; other action bar events are ignored.
            if (index == 3) {
                goToActivity (MainActivity.class);
            }
        });
    }
}
