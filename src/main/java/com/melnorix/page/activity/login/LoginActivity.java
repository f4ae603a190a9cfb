/*
 * Runs the login screen, with two ways in: phone number plus SMS code, or QQ or WeChat
 * authorisation through the UMeng share API. Every click first needs the agreement checkbox to be
 * ticked; otherwise the privacy dialog appears, and its agree button ticks the box. Phone login
 * sends a request tagged PHONE_LOGING. Third-party results arrive through the UMAuthListener
 * methods, which send a request tagged ID_LOGIN. Both responses end in onHttpCallBack and then
 * handleUserinfo, which routes to phone binding, sex choice or the main screen.
 */
package com.melnorix.page.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.LoginInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicGlobal;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.H5PageActivityFcl;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.view.dlg.DlgPrivateInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

/**
 * Acts as its own UMeng auth listener and as the privacy dialog's callback, so auth results and
 * dialog button presses both come back into this class.
 */
public class LoginActivity extends BaseActivity implements UMAuthListener, BaseFrameDialog.DlgCallback {


    /**
     * Request id for QQ and WeChat server logins; onHttpCallBack handles it the same way as
     * PHONE_LOGING.
     */
    private static final int ID_LOGIN = 1;

    private static final int ID_GET_CODE = 2;

    private static final int ID_BIND_LOGIND = 3;

    /**
     * Request id for the SMS code request; onHttpCallBack only shows the server message for it.
     */
    private static final int GET_CODE = 21;

    private static final int PHONE_LOGING = 22;

    /**
     * Request code for ChooseSexActivity, matched in onActivityResult to tell its result apart
     * from results meant for UMShareAPI.
     */
    private static final int REQUEST_DEAL_USERINFO = 20;


    @BindView(R.id.tv_get_code)
    QMUIAlphaTextView tvGetCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    QMUIAlphaButton btnLogin;

    /**
     * Created lazily on the first code request and reused afterwards; onDestroy removes the
     * pending runnable from it.
     */
    private Handler handlerGetCode;
    private Runnable runnableGetCode;

    @BindView(R.id.tv_link_one)
    TextView tvLinkOne;
    @BindView(R.id.tv_link_two)
    TextView tvLinkTwo;

    /**
     * Seconds left on the resend countdown; getCode resets it to 60 each time.
     */
    private int codeTime = 60;
    private UMShareAPI mShareAPI;
    @BindView(R.id.check_view)
    CheckBox checkView;

    private DlgPrivateInfo dlgPrivateInfo;

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Set after the super call so this layout is the one the base class inflates.
        rootViewId = R.layout.a_login;
    }


    @Override
    protected void initView() {
        super.initView();
        // setFlags replaces every paint flag, which also clears anti-aliasing, so anti-aliasing is
        // turned back on in the next line.
        tvLinkOne.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLinkOne.getPaint().setAntiAlias(true);

        tvLinkTwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLinkTwo.getPaint().setAntiAlias(true);


        mShareAPI = UMShareAPI.get(mContext);
        dlgPrivateInfo = new DlgPrivateInfo(mContext);
        // Not cancelable, so a back press does not dismiss the dialog; its own buttons report
        // through callback.
        dlgPrivateInfo.setCancelable(false);
        dlgPrivateInfo.setCallback(this);
    }

    /**
     * Starts a visible countdown on the code button and sends the code request, whatever that
     * request returns. Trace: codeTime goes to 60, the first run decrements it to 59 and shows
     * "59", then it repeats every second until it reaches 0. At that point the button is enabled
     * again and its label restored.
     */
    private void getCode(String phone){
        codeTime = 60;
        if (handlerGetCode == null){
            handlerGetCode = new Handler();
        }
        if (runnableGetCode == null){
            runnableGetCode = () -> {
                codeTime--;
                if (codeTime > 0){
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(String.valueOf(codeTime));
                    // The runnable re-posts itself, so only one tick chain runs per post.
                    handlerGetCode.postDelayed(runnableGetCode,1000);
                }else{
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(R.string.a_login_get_code);
                    handlerGetCode.removeCallbacks(runnableGetCode);

                }
            };
        }
        // Posted right away rather than delayed, so the button is disabled and shows 59 at once.
        handlerGetCode.post(runnableGetCode);
        LogicUser.vcode(GET_CODE,phone,getHttpHelper());

    }


    @Override
    protected void setTranslucentStatus() {
        setTranslucentStatus(R.color.transparent);
    }

    @OnClick({R.id.a_login_wechat, R.id.a_login_qq, R.id.tv_get_code, R.id.btn_login, R.id.tv_link_one, R.id.tv_link_two})
    @Override
    public void onClick(View v) {
        super.onClick(v);


        // Clicks are ignored while the progress bar is showing, so a login already in flight
        // cannot be started twice.
        if (mDlgProcessBar.isShowing()) return;
        if (!checkView.isChecked()){
            // The dialog is normally built in initView; this only rebuilds it if that reference is
            // null.
            if(dlgPrivateInfo == null){
                dlgPrivateInfo = new DlgPrivateInfo(mContext);
                dlgPrivateInfo.setCancelable(false);
                dlgPrivateInfo.setCallback(this::callback);
            }
            dlgPrivateInfo.show();
            return;
        }
        switch (v.getId()) {
            case R.id.a_login_wechat://微信登录
                // The progress bar stays up until the auth callbacks or the finishing HTTP
                // callback hide it.
                showProcessBar();
                LogicGlobal.getInstance(mContext).goWXLogin(this ,this);
                break;
            case R.id.a_login_qq://QQ登录
                showProcessBar();
                LogicGlobal.getInstance(mContext).goQQLogin(this,this);
                break;
            case R.id.tv_get_code:
                if(StringUtils.isEmpty(etPhone.getText().toString().trim())){
                    DisplayToast("请输入手机号码");
                }else {
                    getCode(etPhone.getText().toString().trim());

                }

                break;
            case R.id.btn_login:
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Phone is checked before code, so an empty phone field shows only the phone
                // prompt.
                if(StringUtils.isEmpty(phone)){
                    DisplayToast("请输入手机号码");
                    break;
                }

                if(StringUtils.isEmpty(code)){
                    DisplayToast("请输入验证码");
                    break;
                }
                Log.d("调试","进来了"+phone);
                LogicUser.login(PHONE_LOGING,phone,code,getHttpHelper());
                break;
            case R.id.tv_link_one:
                // Both links open the in-app web page with a URL built from the share base
                // address.
                goToActivity(H5PageActivityFcl.class,mApp.getApiUrl().getShareBase()+"/share//agreement.html", "用户协议");
                break;
            case R.id.tv_link_two:
                goToActivity(H5PageActivityFcl.class, mApp.getApiUrl().getShareBase()+"/share/privacy.html", "隐私协议");
                break;

        }
    }


    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case PHONE_LOGING:
            case ID_LOGIN:
                // Phone login and third-party login both return a UserInfo, so both ids share one
                // handler.
                UserInfo userInfo = (UserInfo) HttpResult.getResults(httpResult);
                handleUserinfo(userInfo);
                break;
            case GET_CODE:
                // A null result here ends the callback without any message.
                if (httpResult == null) return;
                if(!StringUtils.isEmpty(httpResult.getMsg())){
                    DisplayToast(httpResult.getMsg());
                }

                break;

        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Error messages are shown only when the server returned a result with a non-empty
        // message.
        if (httpResult == null) return;
        if(!StringUtils.isEmpty(httpResult.getMsg())){
            DisplayToast(httpResult.getMsg());
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Runs after every request, including the code request, so the progress bar is hidden on
        // both success and error.
        dismissProcessBar();
    }

    /**
     * Routes by profile state. Sex 0 with no mobile opens BindPhoneActivity as a new user. Sex 0
     * with a mobile opens ChooseSexActivity for a result. A nonzero sex with no mobile opens the
     * main screen but keeps this screen. Otherwise it opens the main screen and finishes this one.
     */
    private void handleUserinfo(UserInfo userInfo){
        // Stored on the application before any navigation, so the next screen can read it.
        mApp.setmUserInfo(userInfo);
        Log.d("调试绑定手机号","外面登录--"+  userInfo.toString());
        if (userInfo.getSex() == 0 && StringUtils.isEmpty(userInfo.getMobile())) {
            goToActivity(BindPhoneActivity.class, null, new Object[]{BindPhoneActivity.TYPE_NEW_USER});
        } else if (userInfo.getSex() == 0) {//在选性别
            goToActivity(ChooseSexActivity.class, null, new Object[]{userInfo}, REQUEST_DEAL_USERINFO);
        }else  if (StringUtils.isEmpty(userInfo.getMobile())) {
            goToActivity(MainActivity.class);
        } else {
            goToActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Each auth callback posts its UI work through runOnUiThread, so the views are touched on
        // the main thread whatever thread the SDK calls back on.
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
                // The platform is recorded so the login request carries which service issued the
                // token.
                loginInfo.setType(share_media);
                Log.d("调试","onComplete"+String.valueOf(map));

                switch (share_media) {

                    case QQ:
                        String accessToken = map.get("access_token");
                        String openId = map.get("openid");
                        // QQ login goes ahead only when both the token and the openid are present;
                        // otherwise a failure toast is shown.
                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                            loginInfo.setOpenId(openId);
                            loginInfo.setAccessToken(accessToken);
                            LogicUser.qqlogin(ID_LOGIN, loginInfo, getHttpHelper());
                            Log.d("调试","qq——success");
                        }else{
                            DisplayToast(R.string.a_login_fail);
                            Log.d("调试","qq——error");
                            dismissProcessBar();
                        }

                        break;
                    case WEIXIN:
                        // A null map starts WeChat authorisation again through doOauthVerify, with
                        // this activity as the listener.
                        if (map == null){
                            mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, LoginActivity.this);
                        }else{
                            Log.d("user info", "user info:" + map.toString());
                            // 获取access_token
                            String unionid = map.get("unionid");
                            String accessToken2 = map.get("access_token");
                            String openId2 = map.get("openid");
                            // WeChat also needs a unionid; without all three values no request is
                            // sent.
                            if (!TextUtils.isEmpty(unionid) && !TextUtils.isEmpty(accessToken2) && !TextUtils.isEmpty(openId2)) {
                                loginInfo.setOpenId(openId2);
                                loginInfo.setAccessToken(accessToken2);
                                loginInfo.setUnionid(unionid);
                                LogicUser.wxlogin(ID_LOGIN, loginInfo, getHttpHelper());
                                Log.d("调试","wx——success");
                            }else{
                                DisplayToast(R.string.a_login_fail);
                                dismissProcessBar();
                                Log.d("调试","wx——error");
                            }
                        }
                        break;
                }

            }
        });

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissProcessBar();
        // Only the sex-choice result is handled here; every other request code is passed to
        // UMShareAPI so it can finish its auth flow.
        if(requestCode == REQUEST_DEAL_USERINFO){
            if (resultCode == RESULT_OK) {
                // The chosen profile comes back under the "data" extra and is marked first before
                // handleUserinfo routes it again.
                UserInfo userInfo = data.getParcelableExtra("data");
                if (userInfo != null) {
                    userInfo.setFirst(true);
                    handleUserinfo(userInfo);
                }
            }
        }else{
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The share API is released, and pending countdown ticks are removed so they no longer
        // update views after the activity is destroyed.
        UMShareAPI.get(mContext).release();
        if (handlerGetCode != null) {
            handlerGetCode.removeCallbacks(runnableGetCode);
        }
        super.onDestroy();
    }

    @Override
    public void callback(int id, Object... arg) {
        switch (id){
            case R.id.ll_v_confirm:
                dlgPrivateInfo.show();
                break;
            case R.id.btn_agree:
                checkView.setChecked(true);
                break;
        }
    }
}
