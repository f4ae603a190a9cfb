/*
 * Runs the phone-number login screen. On start it configures the one-tap quick-login SDK and
 * prefetches the device's number, sending the user to LoginActivity and finishing if the prefetch
 * fails. Every click first needs the privacy checkbox ticked; otherwise the privacy dialog is
 * shown, and its agree button ticks the box. The one-tap token, SMS code, QQ and WeChat logins
 * each end in a LogicUser request whose reply reaches onHttpCallBack, where handleUserinfo stores
 * the user and chooses the next screen. The progress bar shown before third-party or HTTP work is
 * dismissed by onHttpFinishCallBack and by the auth listener's end callbacks.
 */
package com.melnorix.page.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;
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

public class PhoneLoginActivity extends BaseActivity implements UMAuthListener, BaseFrameDialog.DlgCallback {

    /**
     * Request ids are passed to LogicUser and matched again in onHttpCallBack. ID_LOGIN is shared
     * by the one-tap, QQ and WeChat logins, and PHONE_LOGING is handled the same way, so every
     * login reply reaches handleUserinfo by one path.
     */
    private static final int ID_LOGIN = 1;
    private static final int ID_GET_CODE = 2;
    private static final int ID_BIND_LOGIND = 3;
    /**
     * Request code for ChooseSexActivity, checked in onActivityResult; any other request code is
     * handed to the share API instead.
     */
    private static final int REQUEST_DEAL_USERINFO = 20;
    private static final int GET_CODE = 21;
    private static final int PHONE_LOGING = 22;

    @BindView(R.id.tv_link_one)
    TextView tvLinkOne;
    @BindView(R.id.tv_link_two)
    TextView tvLinkTwo;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.check_view)
    CheckBox checkView;
    @BindView(R.id.btn_login)
    QMUIAlphaButton btnLogin;
    @BindView(R.id.tv_get_code)
    QMUIAlphaTextView tvGetCode;
    private UMShareAPI mShareAPI;
    /**
     * Seconds left in the resend countdown. getCode resets it to 60, and the runnable decrements
     * it once per tick.
     */
    private int codeTime = 60;
    /**
     * Created lazily in getCode and reused on every call so all ticks go through one handler;
     * onDestroy removes pending ticks from it.
     */
    private Handler handlerGetCode;
    private Runnable runnableGetCode;

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_phone_login;
    }

    @Override
    protected void initView() {
        super.initView();

        // Kept in a field because the custom view listener, the prefetch and the fm_phone_code
        // click all use the same instance.
        quickLogin = QuickLogin.getInstance(this, "YOUR_QUICKLOGIN_BUSINESS_ID");

        // Link shown on the one-pass login page to switch to another login method
        TextView myView = new TextView(this.mContext);
        myView.setText("\u4f7f\u7528\u5176\u4ed6\u65b9\u5f0f\u767b\u5f55");
        myView.setTextColor(0xffffffff);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size read from the
        // dimension resource.
        myView.setTextSize(0, this.getResources().getDimensionPixelSize(R.dimen.new_20px));

        RelativeLayout.LayoutParams layoutParamsForMyView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsForMyView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centres the link horizontally and aligns its top with the view whose id is R.id.brand.
        layoutParamsForMyView.addRule(RelativeLayout.ALIGN_TOP, R.id.brand);
        myView.setLayoutParams(layoutParamsForMyView);

        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder();
        builder.setLoginBtnTextColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .setStatusBarColor(android.R.color.transparent)
                .addCustomView(myView, "relative", 0, new LoginUiHelper.CustomViewListener() {
                    @Override
                    public void onClick(Context context, View anotherLoginView) {
                        // Closes the one-pass page before opening LoginActivity, so the SDK page
                        // is not left on top.
                        quickLogin.quitActivity();
                        goToActivity(LoginActivity.class);
                    }
                });

        // The config is applied during initView, before any onePass call, which can only happen
        // from a later click.
        quickLogin.setUnifyUiConfig(builder.build(mContext));

        // Fall back to the regular login page when the number can't be prefetched
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, final String mobileNumber) {
                // This flag is the only thing that enables the fm_phone_code click; while it is
                // false, that click does nothing.
                prefetchResult = true;
            }

            @Override
            public void onGetMobileNumberError(String YDToken, final String msg) {
                goToActivity(LoginActivity.class);
                // Finishing here as well keeps back navigation from returning to a screen whose
                // one-tap path cannot work.
                finish();
            }
        });
        tvLinkOne.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLinkOne.getPaint().setAntiAlias(true);
        tvLinkTwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLinkTwo.getPaint().setAntiAlias(true);
        mShareAPI = UMShareAPI.get(mContext);
        dlgPrivateInfo = new DlgPrivateInfo(mContext);
        // The dialog cannot be dismissed with back, so the user must answer it. Building it here
        // means the lazy creation in onClick only runs if the field is still null.
        dlgPrivateInfo.setCancelable(false);
        dlgPrivateInfo.setCallback(this);
    }

    /**
     * Requests a verification code and starts the resend countdown.
     *
     * @param mobile
     */
    private void getCode(String mobile) {
        // Each call restarts the countdown at 60. The runnable is built once and reposts itself
        // every 1000 ms while codeTime stays above 0, showing the seconds left on the disabled
        // button; when it reaches 0 the button is re-enabled and its text restored. Example: the
        // first tick turns 60 into 59 and shows 59, and the sixtieth tick reaches 0 and unlocks
        // the button.
        codeTime = 60;
        if (handlerGetCode == null) {
            handlerGetCode = new Handler();
        }
        if (runnableGetCode == null) {
            runnableGetCode = () -> {
                codeTime--;
                if (codeTime > 0) {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(String.valueOf(codeTime));
                    handlerGetCode.postDelayed(runnableGetCode, 1000);
                } else {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(R.string.a_login_get_code);
                    handlerGetCode.removeCallbacks(runnableGetCode);
                }
            };
        }
        // The first tick is posted without delay, so the button disables right away while the code
        // request, handled under GET_CODE, is sent.
        handlerGetCode.post(runnableGetCode);
        LogicUser.vcode(GET_CODE, mobile, getHttpHelper());
    }

    @Override
    protected void setTranslucentStatus() {
        setTranslucentStatus(R.color.transparent);
    }

    @OnClick({R.id.fm_phone_code,R.id.tv_other_number, R.id.tv_link_one, R.id.tv_link_two, R.id.a_login_wechat, R.id.a_login_qq, R.id.btn_login, R.id.tv_get_code})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are ignored while the progress bar shows, which stops a second login or
        // authorization from starting during one in progress.
        if (mDlgProcessBar.isShowing()) {
            return;
        }
        // Every action, even opening the agreement pages, needs the checkbox ticked; otherwise the
        // dialog is shown and the click is dropped.
        if (!checkView.isChecked()) {
            if (dlgPrivateInfo == null) {
                dlgPrivateInfo = new DlgPrivateInfo(mContext);
                dlgPrivateInfo.setCancelable(false);
                dlgPrivateInfo.setCallback(this::callback);
            }
            dlgPrivateInfo.show();
            return;
        }
        switch (v.getId()) {
            case R.id.fm_phone_code:
                // Without a successful prefetch, this case returns without doing anything.
                if (prefetchResult) {
                    quickLogin.onePass(new QuickLoginTokenListener() {
                        @Override
                        public void onGetTokenSuccess(String YDToken, final String accessCode) {
                            // The one-pass page is closed before the token and access code are
                            // sent for exchange under ID_LOGIN.
                            quickLogin.quitActivity();
                            LogicUser.getphone(ID_LOGIN,YDToken,accessCode,getHttpHelper());
                        }
                        @Override
                        public void onGetTokenError(String YDToken, final String msg) {
                            DisplayToast(YDToken + " " + msg);
                            // On a token error, the toast shows both values and the one-pass page
                            // is closed, leaving this screen for another method.
                            quickLogin.quitActivity();
                        }
                    });
                }
                return;
            case R.id.tv_other_number:
                goToActivity(LoginActivity.class);
                return;
            case R.id.tv_link_one:
                goToActivity(H5PageActivityFcl.class, mApp.getApiUrl().getShareBase() + "/share//agreement.html", "\u7528\u6237\u534f\u8bae");
                return;
            case R.id.tv_link_two:
                goToActivity(H5PageActivityFcl.class, mApp.getApiUrl().getShareBase() + "/share/privacy.html", "\u9690\u79c1\u534f\u8bae");
                return;
            case R.id.a_login_wechat:
                // The progress bar shown here is dismissed by this activity's onComplete, onError
                // or onCancel.
                showProcessBar();
                LogicGlobal.getInstance(mContext).goWXLogin(this, this);
                return;
            case R.id.a_login_qq:
                showProcessBar();
                LogicGlobal.getInstance(mContext).goQQLogin(this, this);
                return;
            case R.id.btn_login:
                // Both inputs are trimmed. An empty phone or code shows a toast and sends nothing;
                // no other format check is made here.
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    DisplayToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    DisplayToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    return;
                }
                Log.d("\u8c03\u8bd5","\u8fdb\u6765\u4e86"+phone);
                LogicUser.login(PHONE_LOGING, phone, code, getHttpHelper());
                return;
            case R.id.tv_get_code:
                // The code request needs only a non-empty phone; the trimmed text is read again
                // and passed to getCode.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    DisplayToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                }
                getCode(etPhone.getText().toString().trim());
                return;
        }

    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);

        switch (reqId) {
            case PHONE_LOGING:
            case ID_LOGIN:
                // Both phone login ids and the third-party logins land here, and the parsed result
                // is treated as UserInfo.
                UserInfo userInfo = (UserInfo) HttpResult.getResults(result);
                handleUserinfo(userInfo);
                break;
            case GET_CODE:
                // A code reply may have no result object; when it carries a message, that message
                // is shown as a toast.
                if (result == null) {
                    return;
                }
                if (!StringUtils.isEmpty(result.getMsg())) {
                    DisplayToast(result.getMsg());
                }
                break;
        }

    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, result);
        // Error replies show their message only when one is present.
        if (result != null && !StringUtils.isEmpty(result.getMsg())) {
            DisplayToast(result.getMsg());
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, result);
        // Runs after each request ends, success or error, so the progress bar never stays up after
        // a reply.
        dismissProcessBar();
    }


    /**
     * Stores the user on the application, then routes by sex and mobile. Sex 0 with no mobile
     * opens BindPhoneActivity as a new user; sex 0 with a mobile opens ChooseSexActivity for a
     * result; any other sex opens MainActivity, and this screen is finished only when a mobile is
     * present. Example: sex 1 with an empty mobile opens MainActivity and leaves this activity
     * open.
     */
    private void handleUserinfo(UserInfo userInfo) {
        mApp.setmUserInfo(userInfo);
        Log.d("\u8c03\u8bd5\u7ed1\u5b9a\u624b\u673a\u53f7","\u5916\u9762\u767b\u5f55--"+userInfo.toString());
        if (userInfo.getSex() == 0 && StringUtils.isEmpty(userInfo.getMobile())) {
            goToActivity(BindPhoneActivity.class, null, new Object[]{BindPhoneActivity.TYPE_NEW_USER});
        } else if (userInfo.getSex() == 0) {
            // The edited user returns through onActivityResult, which marks it as first and runs
            // this method again.
            goToActivity(ChooseSexActivity.class, null, new Object[]{userInfo}, REQUEST_DEAL_USERINFO);
        } else if (StringUtils.isEmpty(userInfo.getMobile())) {
            goToActivity(MainActivity.class);
        } else {
            goToActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Each auth callback moves to the UI thread before it touches the progress bar or views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProcessBar();
            }
        });

    }

    /**
     * Third-party authorization finished; log in with the returned credentials.
     */
    @Override
    public void onComplete(final SHARE_MEDIA share_media, int arg1, final Map<String, String> data) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissProcessBar();
                LoginInfo loginInfo = new LoginInfo();
                // The login type records which platform authorised.
                loginInfo.setType(share_media);
                Log.d("\u8c03\u8bd5","onComplete"+share_media);
                String openId;
                String accessToken;
                switch (share_media) {
                    case QQ:
                        // QQ needs both access_token and openid. If either is empty, a failure
                        // toast is shown and no request is sent.
                        accessToken = data.get("access_token");
                        openId = data.get("openid");
                        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                            DisplayToast(R.string.a_login_fail);
                            Log.d("\u8c03\u8bd5","qq\u2014\u2014error");
                            dismissProcessBar();
                            break;
                        }
                        loginInfo.setOpenId(openId);
                        loginInfo.setAccessToken(accessToken);
                        LogicUser.qqlogin(ID_LOGIN, loginInfo, getHttpHelper());
                        Log.d("\u8c03\u8bd5","qq\u2014\u2014success");
                        break;
                    case WEIXIN:
                        // WeChat also needs unionid, and all three values must be non-empty before
                        // wxlogin is sent under ID_LOGIN.
                        if (data != null) {
                            Log.d("user info", "user info:" + data.keySet());
                            String unionID = data.get("unionid");
                            accessToken = data.get("access_token");
                            openId = data.get("openid");
                            if (TextUtils.isEmpty(unionID) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                                DisplayToast(R.string.a_login_fail);
                                dismissProcessBar();
                                Log.d("\u8c03\u8bd5","wx\u2014\u2014error");
                                break;
                            }
                            loginInfo.setOpenId(openId);
                            loginInfo.setAccessToken(accessToken);
                            loginInfo.setUnionid(unionID);
                            LogicUser.wxlogin(ID_LOGIN, loginInfo, getHttpHelper());
                            Log.d("\u8c03\u8bd5","wx\u2014\u2014success");
                            break;
                        }
                        // No data returned: request authorization again
                        mShareAPI.doOauthVerify(PhoneLoginActivity.this, SHARE_MEDIA.WEIXIN, PhoneLoginActivity.this);
                        break;
                }
            }
        });


    }

    @Override
    public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An authorization error only clears the progress bar; no message is shown.
                dismissProcessBar();
            }
        });

    }

    @Override
    public void onCancel(SHARE_MEDIA arg0, int arg1) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling authorization just clears the progress bar so the screen can be used
                // again.
                dismissProcessBar();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismissed first because the third-party authorization screens also return through here.
        dismissProcessBar();
        switch (requestCode) {
            case REQUEST_DEAL_USERINFO:
                if (resultCode == RESULT_OK) {
                    UserInfo userInfo = data.getParcelableExtra("data");
                    if (userInfo != null) {
                        // Marking the user as first before routing again lets later screens tell
                        // that this user has just been set up.
                        userInfo.setFirst(true);
                        handleUserinfo(userInfo);
                    }
                }
                break;
            default:
                // Other request codes belong to the third-party authorization flow, which needs
                // this result to complete and reach this activity's auth callbacks.
                mShareAPI.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    /**
     * Shared by initView, onClick and callback; callback can show it again.
     */
    private DlgPrivateInfo dlgPrivateInfo;

    /**
     * The agree button ticks the privacy checkbox, which unblocks onClick. ll_v_confirm shows the
     * dialog again, so it stays up until the user agrees.
     */
    @Override
    public void callback(int what, Object... arg) {

        switch (what) {
            case R.id.btn_agree:
                checkView.setChecked(true);
                break;
            case R.id.ll_v_confirm:
                dlgPrivateInfo.show();
                break;
        }
    }
    private QuickLogin quickLogin;
    /**
     * Set to true only by a successful number prefetch, and read by the fm_phone_code click.
     */
    private boolean prefetchResult = false;

    @Override
    protected void onDestroy() {
        // Releases the share API and removes pending countdown ticks so the runnable does not
        // update views after the activity is gone.
        UMShareAPI.get(mContext).release();
        if (handlerGetCode != null) {
            handlerGetCode.removeCallbacks(runnableGetCode);
        }
        super.onDestroy();
    }
}
