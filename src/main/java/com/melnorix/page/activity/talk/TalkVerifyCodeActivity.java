/*
 * Lets the user enter an agent code and send it with LogicUser.setAgent. initData picks one of two
 * states from the code stored in the user info. With a code, the field shows it locked, the submit
 * button is hidden and a success tip appears. Without one, the field is empty and editable and the
 * button is visible. The screen closes once the setAgent callback arrives.
 */
package com.melnorix.page.activity.talk;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgBackActionBar;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class TalkVerifyCodeActivity extends BaseActivity {

    /**
     * Tags the setAgent request so onHttpCallBack can match its reply.
     */
    private static final int ID_SETAGENT = 1;
    @BindView(R.id.a_talk_money_actionbar)
    private WgBackActionBar vActionbar;

    @BindView(R.id.a_talk_vreify_code_edit)
    private EditText vEdit;

    @BindView(R.id.a_talk_vreify_code_commit)
    private TextView vBtn;

    @BindView(R.id.a_talk_invite_tip)
    private TextView vTip;

    @Override
    protected void setRootView() {
        super.setRootView();
        this.rootViewId = R.layout.a_talk_verify_code;
    }

    @Override
    protected void initData() {
        super.initData();
        // A non-empty stored code means the user is already bound, so editing and resubmitting are
        // turned off.
        if (!TextUtils.isEmpty(mApp.getUserInfo().getCode())){
            vEdit.setText(mApp.getUserInfo().getCode());
            vEdit.setEnabled(false);
            vBtn.setVisibility(View.GONE);
            vTip.setText(R.string.a_talk_invite_tip_suc);
        }else{
            vEdit.setText("");
            vEdit.setEnabled(true);
            vBtn.setVisibility(View.VISIBLE);
            vTip.setText(R.string.a_talk_invite_tip);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    @OnClick(2131296490)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.a_talk_vreify_code_commit:
                // Trimmed before the check, so input made only of spaces becomes "" and shows the
                // empty-code toast without sending a request.
                String verify = vEdit.getText().toString().trim();

                if (TextUtils.isEmpty(verify)){
                    this.DisplayToast(R.string.a_talk_vreify_code_empty_tip);
                    return;
                }
                LogicUser.setAgent(ID_SETAGENT,verify,getHttpHelper());
                break;
        }
    }

    /**
     * HTTP回调
     */
    @Override
    public <T> void onHttpCallBack(int state, int id, String json, Object tagObject, HttpResult<T> result) {
        super.onHttpCallBack(state, id, json, tagObject, result);
        // Finishes for any callback carrying this id; neither state nor result is read here.
        if (id == ID_SETAGENT){
            finish();
        }
    }
}
