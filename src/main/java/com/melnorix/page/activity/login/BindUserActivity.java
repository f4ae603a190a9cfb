/*
 * Shows whether the logged-in account has a phone, WeChat and QQ bound, and lets the user bind any
 * that are missing. Tapping the phone row opens BindPhoneActivity in TYPE_BIND mode. The WeChat
 * and QQ rows start an authorization through LogicGlobal, with this activity as the
 * UMAuthListener. onComplete takes the tokens from the result map and sends a bind request tagged
 * ID_BIND. onHttpCallBack then reads the LoginInfo back from reqObject and marks the matching
 * account as bound. When not logged in, any row opens PhoneLoginActivity; rows that are already
 * bound do nothing.
 */
package com.melnorix.page.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.LoginInfo;
import com.melnorix.logic.LogicGlobal;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgSetting;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

/**
 * 绑定第三方账号，如手机号，微信，QQ
 */
public class BindUserActivity
        extends BaseActivity implements UMAuthListener {
    /**
     * The only request tag: QQ and WeChat binds share it, and the LoginInfo type tells them apart.
     */
    private static final int ID_BIND = 2;

    @BindView(click = true, id = R.id.a_setting_phone)
    private WgSetting vPhone;
    @BindView(click = true, id = R.id.a_setting_wx)
    private WgSetting vWechat;
    @BindView(click = true, id = R.id.a_setting_qq)
    private WgSetting vQQ;

    /**
     * Fetched in initView; onActivityResult forwards results to it so authorization results reach
     * this listener.
     */
    private UMShareAPI mShareAPI;

    @Override
    public void handleObject(String tag, Object... objects) {
        super.handleObject(tag,objects);
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_bind_account;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
        mShareAPI = UMShareAPI.get(mContext);
    }

    @Override
    protected void initData() {
        super.initData();

        // Unionid and qqid are read as flags, 0 meaning unbound; a successful bind sets them to 1
        // rather than to a real id.
        if (mApp.isLogin()) {
            vPhone.setSubTitle(
                    StringUtils.isEmpty(mApp.getUserInfo().getMobile())?
                    getString(R.string.a_setting_unbind):mApp.getUserInfo().getMobile());
            vWechat.setSubTitle(mApp.getUserInfo().getUnionid()==0?
                    getString(R.string.a_setting_unbind):getString(R.string.a_setting_binded));
            vQQ.setSubTitle(mApp.getUserInfo().getQqid()==0?
                    getString(R.string.a_setting_unbind):getString(R.string.a_setting_binded));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_setting_phone:
                if (mApp.isLogin()) {
                    // When a phone is already bound the tap does nothing; after BindPhoneActivity
                    // stores a number, onResume shows it.
                    if (StringUtils.isEmpty(mApp.getUserInfo().getMobile())) {
                        goToActivity(BindPhoneActivity.class,null,BindPhoneActivity.TYPE_BIND);
                    }
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.a_setting_wx:
                if (mApp.isLogin()) {
                    if (mApp.getUserInfo().getUnionid()==0) {
                        // The progress bar shown here is hidden again in onComplete, onError or
                        // onCancel, or after the HTTP request finishes.
                        showProcessBar();
                        LogicGlobal.getInstance(mContext).goWXLogin(this,this);
                    }
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.a_setting_qq:
                if (mApp.isLogin()) {
                    if (mApp.getUserInfo().getQqid()==0) {
                        showProcessBar();
                        LogicGlobal.getInstance(mContext).goQQLogin(this,this);
                    }
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vPhone != null && vWechat != null && vQQ != null) {
            // Recomputed on every resume, so returning from BindPhoneActivity shows the newly
            // stored mobile.
            boolean isBindPhone = !StringUtils.isEmpty(mApp.getUserInfo().getMobile());
            vPhone.setSubTitle(isBindPhone?mApp.getUserInfo().getMobile()
                    :getString(R.string.a_setting_unbind));
        }
        vWechat.setSubTitle(mApp.getUserInfo().getUnionid()==0?
                getString(R.string.a_setting_unbind):getString(R.string.a_setting_binded));
        vQQ.setSubTitle(mApp.getUserInfo().getQqid()==0?
                getString(R.string.a_setting_unbind):getString(R.string.a_setting_binded));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Authorization callbacks are wrapped in runOnUiThread, so the progress bar is only
        // touched on the UI thread whichever thread calls them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProcessBar();
            }
        });
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProcessBar();
                LoginInfo loginInfo = new LoginInfo();
                // The platform is stored so that onHttpCallBack, which casts reqObject back to
                // LoginInfo, can switch on it.
                loginInfo.setType(share_media);
                switch (share_media) {
                    case QQ:
                        //解析用户信息部分
                        Log.d("user info", "user info:" + map.keySet());
                        String accessToken = map.get("access_token");
                        String uid = map.get("openid");
                        // QQ needs both access_token and openid; if either is empty, a failure
                        // toast is shown and no bind request is sent.
                        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(uid)) {
                            DisplayToast(R.string.a_login_fail);
                            return;
                        }
                        loginInfo.setOpenId(uid);
                        loginInfo.setAccessToken(accessToken);
                        //发送qq绑定接口
                        LogicUser.qqbind(ID_BIND, loginInfo, getHttpHelper());
                        break;
                    case WEIXIN:
                        // WeChat also needs unionid; a null map starts another WeChat
                        // authorization with the same listener, so onComplete runs again.
                        if (map != null) {
                            //解析用户信息部分
                            Log.d("user info", "user info:" + map.keySet());
                            String unionId = map.get("unionid");
                            accessToken = map.get("access_token");
                            uid = map.get("openid");
                            if (TextUtils.isEmpty(unionId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(uid)) {
                                DisplayToast(R.string.a_login_fail);
                                return;
                            }
                            loginInfo.setOpenId(uid);
                            loginInfo.setAccessToken(accessToken);
                            loginInfo.setUnionid(unionId);
                            LogicUser.wxbind(ID_BIND,loginInfo,getHttpHelper());
                        } else {
                            mShareAPI.doOauthVerify(BindUserActivity.this, SHARE_MEDIA.WEIXIN, BindUserActivity.this);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish the authorization and call back into
        // this listener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(mContext).release();
        super.onDestroy();
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only resultType 1 marks an account as bound; failures just hide the progress bar in
        // onHttpFinishCallBack.
        if (resultType!=1) {
            return;
        }
        switch (reqId) {
            case ID_BIND:
                LoginInfo loginInfo = (LoginInfo) reqObject;
                switch (loginInfo.getType()) {
                    case QQ:
                        // The flag is set on the cached user info and then saved through
                        // updateUserInfo.
                        mApp.getUserInfo().setQqid(1);
                        mApp.updateUserInfo();
                        DisplayToast(R.string.a_setting_binded_suc);
                        break;
                    case WEIXIN:
                        mApp.getUserInfo().setUnionid(1);
                        mApp.updateUserInfo();
                        DisplayToast(R.string.a_setting_binded_suc);
                        break;
                }
                initView();
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        dismissProcessBar();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Errors and cancellations only hide the progress bar and show no message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProcessBar();
            }
        });
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProcessBar();
            }
        });
    }
}
