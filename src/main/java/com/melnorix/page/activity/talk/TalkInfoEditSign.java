/*
 * Edits the text kept under mSign in the multi-process MMKV store "edit_info", the same store the
 * nickname screen uses. initView opens the store, and initData loads the saved value into the
 * field and keeps a trimmed-length counter updated as the user types. The action bar's submit
 * entry saves the trimmed text and sets is_edit to true when it differs from the loaded value.
 */
package com.melnorix.page.activity.talk;

import android.text.Editable;
import android.text.TextWatcher;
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
 * 编辑签名
 */
public class TalkInfoEditSign extends BaseActivity {

    /**
     * Request id matched in onHttpCallBack; a result with it copies the field text into the user
     * info and closes the screen.
     */
    private static final int REQ_EDIT_SIGN = 1002;
    @BindView(R.id.a_talk_actionbar)
    WgBackActionBar vActionBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_talk_person_sign)
    TextView tv_talk_person;
    /**
     * Set in initView, before initData and doSubmit read it.
     */
    private MMKV mmkv;
    /**
     * Saved value loaded in initData; doSubmit compares against it to decide on is_edit.
     */
    private String content;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_person_sign;
    }

    /**
     * 方法描述：初始化布局
     */
    @Override
    protected void initView() {
        super.initView();
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "edit_info");
        rootView.setFitsSystemWindows(true);
        ViewUtils.setEditTextInhibitInputSpeChat(etContent, 31);

    }

    /**
     * 方法描述：初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        content = mmkv.getString("mSign", "");
        // Without a saved value only the counter's color changes, and it keeps its text from the
        // layout.
        if (!StringUtils.isEmpty(content)) {
            etContent.setText(content);
            tv_talk_person.setTextColor(getResources().getColor(R.color.fcl_theme_color));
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
                // The counter uses the trimmed count while typing: "  hi " shows 2, and blank text
                // shows "0" in gray.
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
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(index -> {
            // Index 1 goes back and index 3 saves.
            switch (index) {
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
        // Whitespace-only input gets a toast and nothing is written.
        if (StringUtils.isEmpty(etContentValue)) {
            DisplayToast("您还什么都没有输入哦");
        } else {
            // Only a changed value sets is_edit; the flag is never reset here.
            if (!content.equals(etContentValue)) {
                mmkv.putBoolean("is_edit", true);
            }
            mmkv.putString("mSign", etContentValue);
            // The write is committed before the screen is left.
            mmkv.commit();
            onBackPressed();
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (resultType == 1) {
            if (reqId == REQ_EDIT_SIGN) {
                DisplayToast("修改成功");
                // Uses the trimmed field text, as doSubmit does.
                mApp.getUserInfo().setInfo(etContent.getText().toString().trim());
                finish();
            }
        }
    }
}
