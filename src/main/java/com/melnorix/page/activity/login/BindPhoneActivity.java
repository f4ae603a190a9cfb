/*
 * Lets the user enter a phone number, request a verification code and submit both to bind the
 * number to the current account. The int passed to handleObject becomes mType, which picks the
 * flow. TYPE_BIND returns to the previous page after success. TYPE_NEW_USER and TYPE_OLD_USER go
 * on to ChooseSexActivity when sex is 0, or to MainActivity otherwise. Requests go out through
 * LogicUser tagged with ID_BIND or ID_GET_CODE, and onHttpCallBack routes successful responses by
 * that tag. A 60-second CountDownTimer locks the code button after a code is sent and is cancelled
 * in onDestroy.
 */
package com.melnorix.page.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.view.widget.WgActionBar;

import java.util.Locale;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

/**
 * 绑定手机号页面
 */

public class BindPhoneActivity extends BaseActivity {
    /**
     * Request tags passed to LogicUser and matched in onHttpCallBack, so the bind response and the
     * code response can be told apart.
     */
    private static final int ID_BIND = 125;
    private static final int ID_GET_CODE = 126;

    /**
     * 新用户注册 欢迎页面
     */
    public static final int TYPE_NEW_USER = 0x01;
    /**
     * 老用户登陆 欢迎页面
     */
    public static final int TYPE_OLD_USER =0x02;
    /**
     * 已注册开始绑定页面
     */
    public static final int TYPE_BIND = 0x03;

    @BindView(id = R.id.et_phone)
    private EditText etPhone;
    @BindView(id = R.id.et_code)
    private EditText etCode;
    @BindView(id = R.id.tv_get_code)
    QMUIAlphaTextView tvGetCode;
    @BindView(id = R.id.action_bar)
    private WgActionBar vActionBar;

    /**
     * Created in initView but only started once a code request succeeds.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Set only in doBind and read again in the ID_BIND callback to store on the user info; the
     * local variable in onClick shadows it, so asking for a code leaves it unchanged.
     */
    private String phone;//手机号
    private String mCode;//验证码
    /**
     * Stays 0 unless handleObject receives an argument, and 0 matches no case in initData, the
     * action bar listener or the bind callback.
     */
    private int mType;//新用户、老用户或绑定入口

    /**
     * Request code for ChooseSexActivity, checked in onActivityResult.
     */
    private static final int REQUEST_DEAL_USERINFO = 20;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_login_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);

        //计时器
        mCountDownTimer = new CountDownTimer(60 * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(String.format(Locale.CHINA,"%ds",millisUntilFinished/1000));
            }
            @Override
            public void onFinish() {
                // Re-enables the button that the ID_GET_CODE branch disabled.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.a_login_get_code));
            }
        };
    }

    @Override
    public void handleObject(String tag, Object... objects) {
        super.handleObject(tag, objects);
        if (objects!=null && objects.length>0) {
            // The first extra is cast to int, so any other type there throws ClassCastException.
            this.mType = (int) objects[0];
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only TYPE_OLD_USER changes the UI; TYPE_BIND and unknown types add no skip action.
        switch (mType) {
            case TYPE_NEW_USER:
                Log.d("调试绑定手机号","新注册用户");
                break;
            case TYPE_OLD_USER:
                //跳过按钮，跳过手机绑定，直接进入首页
                vActionBar.setTitleRight("跳过");
                Log.d("调试绑定手机号","老用户");
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        vActionBar.setOnWgActionBarBaseListener(new WgActionBar.OnWgActionBarBaseListener() {
            @Override
            public void onEvent(int index) {
                // Index 1 leaves the page, with old users sent to MainActivity first; index 3 is
                // the skip action and only works for TYPE_OLD_USER.
                switch (index) {
                    case 1:
                        switch (mType) {
                            case TYPE_NEW_USER:
                            case TYPE_BIND:
                                onBackPressed();
                                break;
                            case TYPE_OLD_USER:
                                goToActivity(MainActivity.class);
                                onBackPressed();
                                break;
                        }
                        break;
                    case 3:
                        //跳过
                        if (mType == TYPE_OLD_USER) {
                            goToActivity(MainActivity.class);
                            onBackPressed();
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_bind, R.id.tv_get_code})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    DisplayToast("请输入手机号码");
                    return;
                }
                LogicUser.vcode(ID_GET_CODE,phone,getHttpHelper());
                break;
            case R.id.btn_bind:
                doBind();
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only resultType 1 continues; for every outcome the progress bar is hidden in
        // onHttpFinishCallBack.
        if (resultType!= 1) {
            return;
        }
        switch (reqId) {
            case ID_BIND:
                // The mobile is written to the cached user info before branching, so every entry
                // type sees the bound number.
                UserInfo userInfo = mApp.getUserInfo();
                userInfo.setMobile(phone);
                mApp.setUserInfo(userInfo);
                Log.d("调试绑定手机号","mType"+mType);
                switch (mType) {
                    case TYPE_BIND:
                        //个人中心绑定手机入口
                        Log.d("调试绑定手机号TYPE_BIND",httpResult.getMsg());
                        DisplayToast(httpResult.getMsg());
                        onBackPressed();
                        break;
                    case TYPE_NEW_USER:
                    case TYPE_OLD_USER:
                        // Sex 0 counts as unset; ChooseSexActivity gets the user info and reports
                        // back through onActivityResult.
                        if (userInfo.getSex() == 0) {
                            goToActivity(ChooseSexActivity.class,null,new Object[]{userInfo},REQUEST_DEAL_USERINFO);
                        } else {
                            goToActivity(MainActivity.class);
                            onBackPressed();
                        }
                        break;
                }
                break;
            case ID_GET_CODE:
                // Started only after the server accepts the request, so a failed request leaves
                // the button enabled.
                mCountDownTimer.start();
                tvGetCode.setEnabled(false);
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        dismissProcessBar();
    }


    private void doBind() {
        phone = etPhone.getText().toString().trim();
        mCode = etCode.getText().toString().trim();
        // Both values must be non-empty after trimming, or no request is sent.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(mCode)) {
            DisplayToast("请先输入手机号或验证码");
            return;
        }
        LogicUser.setMobile(ID_BIND,mApp.getUserInfo().getToken(),phone,mCode,getHttpHelper());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_DEAL_USERINFO && resultCode == RESULT_OK) {
            UserInfo userInfo = data.getParcelableExtra("data");
            if(userInfo != null){
                userInfo.setFirst(true);
                handleUserinfo(userInfo);
            }
        }
    }

    private void handleUserinfo(UserInfo userInfo){
        // While sex is still 0 the user is sent back to ChooseSexActivity; only a non-zero sex
        // stores the user info and opens MainActivity.
        if(userInfo.getSex() == 0){
            goToActivity(ChooseSexActivity.class,null,new Object[]{userInfo},REQUEST_DEAL_USERINFO);
        }else{
            mApp.setUserInfo(userInfo);
            goToActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from writing to tvGetCode after the activity is gone.
        if (mCountDownTimer!=null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
