/*
 * Shows the screen after a call ends. handleObject takes the other user's info, a call id, a time
 * value and an end-reason code, then fills the header and reason text and requests the call's
 * charge. onHttpCallBack matches that request by id and fills in the amount spent, the message
 * text and optional content. Either rating button shows a toast and opens the main screen.
 */
package com.melnorix.page.activity.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.main.MainActivity;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

public class TalkCommunicationEvaluateActivity extends BaseActivity {
    /**
     * Request id for the charge lookup, so onHttpCallBack can tell that response apart from
     * others.
     */
    private final static int ID_MONEY_LIST = 1001;
    @BindView(id = R.id.a_evaluate_who_img)
    private ImageView vBeEvaluateIcon;
    @BindView(id = R.id.a_evaluate_who_name)
    private TextView vBeEvaluateName;
    @BindView(id = R.id.a_evaluate_who_time)
    private TextView vBeEvaluateTime;
    @BindView(id = R.id.tv_content)
    private TextView tvContent;
    @BindView(id = R.id.a_talk_tel_state)
    private TextView vEndCallReason;
    @BindView(id = R.id.a_evaluate_close_account_num)
    private TextView vUserPay;
    @BindView(click = true, id = R.id.evaluate_like_btn)
    private LinearLayout vLike;
    @BindView(click = true, id = R.id.evaluate_ordinary_btn)
    private LinearLayout vOrdinary;

    private int type;
    private int mCallId;
    private int time = 0;
    private UserInfo userInfo;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_communication_evaluate;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.evaluate_like_btn:
            case R.id.evaluate_ordinary_btn:
                DisplayToast(R.string.a_talk_evaluate_success);
                goToActivity(MainActivity.class);
                break;

        }
    }

    @Override
    public void handleObject(String message, Object... msgobjs) {
        super.handleObject(message, msgobjs);
        // Slots 0–3 are always indexed, so callers must pass at least four objects. A null slot
        // keeps the field's previous value. Slots 1–3 must be Integers, or the cast throws.
        if (msgobjs[0] != null) {
            userInfo = (UserInfo) msgobjs[0];
            Log.e("AppInfo4", "" + userInfo.getAvatar());
        }
        if (msgobjs[1] != null) {
            mCallId = (Integer) msgobjs[1];
        }
        if (msgobjs[2] != null) {
            time = (Integer) msgobjs[2];
        }
        if (msgobjs[3] != null) {
            type = (Integer) msgobjs[3];
        }
        // Runs after every field is assigned, so the request below uses the new call id.
        handleData();
    }


    private void handleData() {
        if (userInfo != null) {
            LogicImgShow.getInstance(mContext).showRoundImage(userInfo.getAvatar(), vBeEvaluateIcon);
        }
        if (userInfo != null) {
            vBeEvaluateName.setText(userInfo.getName());
        }
        // Codes 1 and 2 set the same text. Any code other than 1–3 leaves the reason view as the
        // layout set it.
        switch (type) {
            case 1:
                vEndCallReason.setText("通话结束");
                break;
            case 2:
                vEndCallReason.setText("通话结束");
                break;
            case 3://金币不足了
                vEndCallReason.setText("您的金币不足，通话结束");
                break;
        }
        // Sent on every handleObject call, even when no call id was passed; mCallId is then 0 or
        // its previous value.
        LogicUser.getCountBalance(ID_MONEY_LIST, mCallId, getHttpHelper());
    }

    @Override
    protected void initView() {
        super.initView();
        // Pads the root view for the system bars.
        rootView.setFitsSystemWindows(true);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resultContent, Object tag, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resultContent, tag, result);
        if (reqId == ID_MONEY_LIST) {
            // A null result leaves all three views untouched. A result of 30, for example, shows
            // "-30".
            Integer spend = (Integer) HttpResult.getResults(result);
            if (spend != null) {
                vUserPay.setText("-"+spend);
                vBeEvaluateTime.setText(result.getMsg());
                // The content view is only ever made visible here, never hidden again.
                if (!StringUtils.isEmpty(result.getContent())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(result.getContent());
                }
            }
        }
    }
}
