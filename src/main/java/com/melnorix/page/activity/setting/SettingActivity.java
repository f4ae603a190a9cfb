/*
 * Settings screen that shows the saved sound and vibration choices and the logged-in user's
 * call-answer flag, and routes row taps to other screens. Sound and vibration toggles write
 * straight to local preferences. The call-answer toggle sends a request through LogicUser tagged
 * with ID_SET_LISTEN. Only when onHttpCallBack reports success for that id is the toggle state
 * copied into the cached user info and saved through updateUserInfo. Logged-out users get a
 * reduced screen without the logout row or the call toggle.
 */
package com.melnorix.page.activity.setting;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.H5PageActivityFcl;
import com.melnorix.page.activity.login.BindUserActivity;
import com.melnorix.page.activity.login.PhoneLoginActivity;
import com.melnorix.page.activity.personal.BlackActivity;
import com.melnorix.view.widget.WgSetting;
import com.umeng.socialize.UMShareAPI;
import com.xuexiang.xupdate.XUpdate;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;
import lib.frame.utils.SpHelper;
import lib.frame.utils.SysTools;
import lib.frame.utils.SystemTool;

// 设置
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView (id = R.id.a_setting_set_voice)
    private WgSetting vVoice;// 声音是否开启
    @BindView (id = R.id.a_setting_set_vibrate)
    private WgSetting vVibrate;// 震动是否开启
    @BindView (id = R.id.a_setting_blacklist, click = true)
    private WgSetting vBlackList;// 黑名单
    @BindView (id = R.id.a_setting_get_call)
    private WgSetting vCall;// 接听电话
    @BindView (id = R.id.a_setting_account, click = true)
    private WgSetting account;// 我的账号
    @BindView (id = R.id.a_setting_check_update, click = true)
    private WgSetting vCheckUpdate;// 检查更新
    @BindView (id = R.id.a_setting_aboutus, click = true)
    private WgSetting vAbout;// 关于我们
    @BindView (id = R.id.a_setting_logout, click = true)
    private LinearLayout vLogout;// 退出登录
    /**
     * Request id for the call-answer setting; onHttpCallBack compares reqId against it to know
     * which response updates the user's listen flag.
     */
    private static final int                      ID_SET_LISTEN     = 1; // 设置接听的请求
    @BindView (id = R.id.tv_yinsi, click = true)
    TextView tvYinsi;// 隐私协议

    @BindView (id = R.id.tv_xieyi, click = true)
    TextView tvXieyi;// 用户协议
    @BindView(id= R.id.company)
    private TextView company;

    @Override
    protected void setRootView () {
        super.setRootView();
        // Assigned after the super call, so this layout replaces whatever id the base class sets.
        rootViewId = R.layout.a_setting;
    }

    @Override
    protected void initView () {
        super.initView();
        rootView.setFitsSystemWindows(true);
        tvYinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvYinsi.getPaint().setAntiAlias(true);//抗锯齿
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvXieyi.getPaint().setAntiAlias(true);//抗锯齿
        // A listen value of 1 shows the toggle checked and any other value unchecked; logged-out
        // users have both the logout row and the call toggle removed from layout.
        if(mApp.isLogin ()){
            UserInfo userInfo = mApp.getUserInfo ();
            vCall.setCheck (userInfo.getListen() == 1);
        }else {
            vLogout.setVisibility (View.GONE);
            vCall.setVisibility (View.GONE);
        }
        // Both preferences default to true, so sound and vibration show as on until the user turns
        // them off.
        vVoice.setCheck (SpHelper.getInstance (mApp).getBoolean ("voice", true));
        vVibrate.setCheck (SpHelper.getInstance (mApp).getBoolean ("vibrate", true));
        vCheckUpdate.setSubTitle (SysTools.getCurVersion (mContext));
        // The company label is shown only when the user's company field is non-zero.
        if(mApp.getUserInfo().getCompany()==0){
            company.setVisibility (View.GONE);
        }else {
            company.setVisibility (View.VISIBLE);
        }
    }

    @Override
    protected void initListener () {
        super.initListener();
        // 接听电话的监听器
        vCall.setOnCheckedChangeListener ( (buttonView, isChecked) -> {
            if(mApp.isLogin ()){
                // The cached user info is not changed here; it is updated only after the server
                // confirms, in onHttpCallBack. When logged out, toggling sends nothing.
                LogicUser.SetListener (ID_SET_LISTEN, isChecked ? 1 : 0, getHttpHelper ());
            }
        });
        // 震动的默认监听器
        vVibrate.setOnCheckedChangeListener ( (buttonView, isChecked) -> {
            // Saved locally on every change with no server call, under the same key initView
            // reads.
            SpHelper.getInstance (mContext).setBoolean ("vibrate", isChecked);
        });
        // 声音的默认监听器
        vVoice.setOnCheckedChangeListener ( (buttonView, isChecked) -> {
            SpHelper.getInstance (mContext).setBoolean ("voice", isChecked);
        });
    }

    @Override
    public void onClick (View v) {
        super.onClick (v);
        switch (v.getId ()) {
            case R.id.tv_yinsi: {
                // The page address is the share base from the user's API config plus a fixed path,
                // and the second argument is the page title.
                goToActivity (H5PageActivityFcl.class,mApp.getUserInfo ().getApiUrl().getShareBase()+"/share/privacy.html","隐私协议");
                break;
            }
            case R.id.tv_xieyi: {
                goToActivity (H5PageActivityFcl.class,mApp.getUserInfo ().getApiUrl().getShareBase()+"/share//agreement.html","用户协议");
                break;
            }
            case R.id.a_setting_blacklist: {
                goToActivity (BlackActivity.class);
                break;
            }
            case R.id.a_setting_account: {
                // The account row opens account binding for logged-in users and phone login
                // otherwise.
                if(mApp.isLogin ()) {
                    goToActivity (BindUserActivity.class);
                }else {
                    goToActivity (PhoneLoginActivity.class);
                }
                break;
            }
            case R.id.a_setting_aboutus: {
                mApp.goToUrl ("http://api.app.example/index/index/about", getString (R.string.app_name));
                break;
            }
            case R.id.a_setting_logout: {
                // Logs out first, then leaves the settings screen.
                mApp.doLogout();
                onBackPressed ();
                break;
            }
            case R.id.a_setting_check_update: {
                // The update request carries the user's token, the Android version and the device
                // MAC as query parameters. XUpdate fetches it and shows its prompt in
                // theme_color2.
                XUpdate.newBuild(this)
                        .updateUrl("https://update.app.example/api/index/newversion?token="+mApp.getUserInfo ().getToken ()+"&version=7.7.17&androidVersion="+ SystemTool.getSystemVersion()+"&androidMac="+ SysTools.getMac())
                        .themeColor(mContext.getResources().getColor(R.color.theme_color2))
                        .update ();
               break;
            }
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so any social flow it started from this screen
        // can finish.
        UMShareAPI.get (mContext).onActivityResult( requestCode, resultCode, data);
    }

    @Override
    public <T> void onHttpCallBack (int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack (resultType, reqId, resContent, reqObject, httpResult);
        // Applies only on resultType 1 for the listen request. It stores the toggle's state at
        // callback time, so if the user toggled again before the reply, the cached value follows
        // the latest position.
        if (resultType == 1) {
            if (reqId == ID_SET_LISTEN) {
                mApp.getUserInfo().setListen ( vCall.isCheck() ? 1 : 0);
                mApp.updateUserInfo ();
            }
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy ();
    }

    @Override
    public void handleObject (String tag, Object... objects) {
        super.handleObject (tag, objects);
    }

    @Override
    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
        // The toggles above use their own lambdas; this method only logs the changed view's id.
        Log.i (TAG, buttonView.getId () + " 2131296371");
        buttonView.getId ();
    }
}
