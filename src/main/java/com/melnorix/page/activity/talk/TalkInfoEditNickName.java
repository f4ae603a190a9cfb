/*
 * Edits the text kept under mName in the multi-process MMKV store "edit_info". initView opens the
 * store and sets up the field, and initData loads the saved value and keeps a trimmed-length
 * counter in step with typing. The action bar's submit entry writes the trimmed text back, and
 * doSubmit also sets is_edit to true in the same store when the text differs from the loaded
 * value.
 */
package com.melnorix.page.activity.talk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.view.widget.WgBackActionBar;
import com.tencent.mmkv.MMKV;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.StringUtils;
import lib.frame.utils.ViewUtils;

/**
 * 编辑昵称
 */
public class TalkInfoEditNickName extends BaseActivity {

    /**
     * Request id matched in onHttpCallBack; a result with it stores the field text as the user's
     * name and closes the screen.
     */
    private static final int REQ_EDIT_NICK_NAME = 1001;
    @BindView(R.id.a_talk_actionbar)
    WgBackActionBar vActionBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_talk_person)
    TextView tv_talk_person;
    /**
     * Opened in initView and read in initData and doSubmit, so it must be set before those run.
     */
    private MMKV mmkv;
    /**
     * Value loaded at start; doSubmit compares against it to decide whether to set is_edit.
     */
    private String content;


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_person_nick_name;
    }

    /**
     * 方法描述：初始化布局
     */
    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "edit_info");
        ViewUtils.setEditTextInhibitInputSpeChat(etContent, 8);
        // Returning true marks the action handled when it comes from the Enter key; actions with
        // no KeyEvent return false and get the default handling.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // 屏蔽回车键
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

    }

    /**
     * 方法描述：初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        content = mmkv.getString("mName", "");
        // With no saved value the counter only turns gray and keeps the text from the layout.
        if (!StringUtils.isEmpty(content)) {
            etContent.setText(content);
            tv_talk_person.setTextColor(getResources().getColor(R.color.fcl_theme_color));
            // The counter starts at the saved value's length; submit trims before saving, so this
            // matches the trimmed count used while typing.
            tv_talk_person.setText(content.length() + "");
        } else {
            tv_talk_person.setTextColor(getResources().getColor(R.color.normal_text_color_gray));
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts trimmed characters, so "  ab " shows 2, and whitespace-only
                // text shows "0" in gray.
                if (s.toString().trim().length() > 0) {
                    tv_talk_person.setTextColor(getResources().getColor(R.color.fcl_theme_color));
                    tv_talk_person.setText(s.toString().trim().length() + "");
                } else {
                    tv_talk_person.setTextColor(getResources().getColor(R.color.normal_text_color_gray));
                    tv_talk_person.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(index -> {
            switch (index) {
                // Index 1 goes back and index 3 submits.
                case 1:
                    onBackPressed();
                    break;
                case 3:
                    doSubmit();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 方法描述：提交
     */
    private void doSubmit() {
        String etContentValue = etContent.getText().toString().trim();
        // Whitespace-only input is refused with a toast and nothing is saved.
        if (StringUtils.isEmpty(etContentValue)) {
            DisplayToast("您还什么都没有输入哦");
        } else {
            // is_edit is only ever set to true here and never cleared; an unchanged value leaves
            // the flag as it was.
            if (!content.equals(etContentValue)) {
                mmkv.putBoolean("is_edit", true);
            }
            mmkv.putString("mName", etContentValue);
            // The write is committed before the screen is left.
            mmkv.commit();
            onBackPressed();
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (resultType == 1) {
            if (reqId == REQ_EDIT_NICK_NAME) {
                DisplayToast("修改成功");
                // The trimmed field text, not the value saved in MMKV, becomes the user's name.
                mApp.getUserInfo().setName(etContent.getText().toString().trim());
                finish();
            }
        }
    }
}
