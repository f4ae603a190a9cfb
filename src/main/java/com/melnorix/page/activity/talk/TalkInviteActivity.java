/*
 * Binds an invite code to the user. If none is stored, an editable field and a submit button are
 * shown; otherwise the stored code is shown read-only and the button is hidden. Submitting a
 * non-empty trimmed code sends setInvite. The reply's integer result becomes the user's credit,
 * and the code it carries back becomes the user's invited value, before the screen closes.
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

/**
 * 功能描述: 邀请码绑定界面
 **/
public class TalkInviteActivity extends BaseActivity {

    @BindView(R.id.a_talk_money_actionbar)
    private WgBackActionBar vActionbar;
    @BindView(R.id.a_talk_vreify_code_edit)
    private EditText vEdit;
    @BindView(R.id.a_talk_vreify_code_commit)
    private TextView vBtn;
    @BindView(R.id.a_talk_invite_tip)
    private TextView vTip;

    private static final int ID_SETAGENT = 1;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_verify_code;
    }

    @Override
    protected void initData() {
        super.initData();
        vActionbar.setTitle(getString(R.string.a_talk_invite_title_n));
        vEdit.setHint(R.string.a_talk_vreify_code_hint_n);
        // An empty invited value is taken to mean that no code has been bound yet.
        if(TextUtils.isEmpty(mApp.getUserInfo().getInvited())){
            vEdit.setText("");
            vEdit.setEnabled(true);
            vBtn.setVisibility(View.VISIBLE);
            vTip.setText(R.string.a_talk_invite_tip_n);
        }else{
            vEdit.setText(mApp.getUserInfo().getInvited());
            vEdit.setEnabled(false);
            vBtn.setVisibility(View.GONE);
            vTip.setText(R.string.a_talk_invite_tip_suc_n);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    @OnClick(R.id.a_talk_vreify_code_commit)
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.a_talk_vreify_code_commit:
                final String code = vEdit.getText().toString().trim();
                // A blank or all-space entry is refused with a toast, and no request is sent.
                if(TextUtils.isEmpty(code)){
                    DisplayToast(R.string.a_talk_vreify_code_empty_tip_n);
                    return;
                }
                LogicUser.setInvite(ID_SETAGENT,code,getHttpHelper());
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch(reqId){
            case ID_SETAGENT:
                // The code is read back from reqObject, not from the field. This handler does not
                // check resultType before casting the result to Integer.
                final String code = (String)reqObject;
                int credit = (Integer) HttpResult.getResults(httpResult);
                mApp.getUserInfo().setCredit(credit);
                mApp.getUserInfo().setInvited(code);
                mApp.updateUserInfo();
                DisplayToast("邀请成功");
                finish();
                break;
        }
    }
}
