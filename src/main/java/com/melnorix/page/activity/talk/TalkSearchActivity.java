package com.melnorix.page.activity.talk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.view.widget.WgBackActionBar;

import lib.frame.module.ui.BindView;
import lib.frame.utils.StringUtils;

/**
 * 搜索: the word field; the search button hands the word to TalkSearchInfoActivity, which lists
 * the matches.
 */
public class TalkSearchActivity extends BaseActivity {

    @BindView(R.id.a_talk_actionbar)
    WgBackActionBar actionBar;
    @BindView(R.id.a_talk_search_input)
    EditText vInput;
    @BindView(click = true, id = R.id.a_talk_search_btn)
    TextView vSearch;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_search;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_talk_search_btn:
                String content = vInput.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    DisplayToast(R.string.a_talk_search_empty);
                } else {
                    // The word is the first argument, as TalkSearchInfoActivity.handleObject reads it.
                    goToActivity(TalkSearchInfoActivity.class, null, content);
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        actionBar.setOnWgActionBarBaseListener(index -> {
            switch (index) {
                case 1:
                    onBackPressed();
                    break;
            }
        });
    }
}
