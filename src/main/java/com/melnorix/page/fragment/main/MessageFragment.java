/*
 * Shows the messages screen, where a radio group switches one body container between a
 * MsgsFragment and a CallFragment; both are created once in initView and reused on every switch.
 */
package com.melnorix.page.fragment.main;

import android.widget.RadioGroup;

import com.melnorix.R;
import com.melnorix.base.BaseFragment;
import com.melnorix.page.fragment.main.msg.CallFragment;
import com.melnorix.page.fragment.main.msg.MsgsFragment;

import lib.frame.base.BaseFrameFragment;
import lib.frame.module.ui.BindView;

/**
 * 第二个界面:信息
 */

public class MessageFragment extends BaseFragment {

    @BindView(id = R.id.fm_message_radio)
    private RadioGroup vRadio;

    private BaseFrameFragment[] fragments;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_message;
    }

    @Override
    protected void initView() {
        super.initView();
        // Index 0 is the message list and index 1 the call list; both instances live as long as
        // this fragment, so switching back shows the same one.
        fragments = new BaseFrameFragment[]{
                new MsgsFragment(),
                new CallFragment(),
        };
        // The message list is placed first, so it is showing before any radio change fires.
        addFm(R.id.fm_message_body, fragments[0]);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only a change of the checked button triggers this, so tapping the already checked option
        // does nothing.
        vRadio.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.fm_message_msg:
                    goToFm(R.id.fm_message_body, fragments[0]);
                    break;
                case R.id.fm_message_call:
                    goToFm(R.id.fm_message_body, fragments[1], true);
                    break;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
