/*
 * Runs the splash screen. initData always requests the API addresses, and also requests the user
 * configuration when someone is logged in; onHttpCallBack saves each reply on the application.
 * When the address request finishes, whether it succeeded or not, a three-second timer starts and
 * then routes to PhoneLoginActivity or MainActivity unless isAdClick is set. The timer's
 * subscription is kept so onDestroy can dispose it.
 */
package com.melnorix.page.activity.login;

import android.text.TextUtils;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.ConfigRation;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.StartPageInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.util.ConfigUser;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lib.frame.logic.LogicBase;
import lib.frame.module.http.HttpResult;
import lib.frame.utils.SpHelper;
import lib.frame.utils.StringUtils;
import lib.frame.utils.UIHelper;

public class StartActivity extends BaseActivity {

    /**
     * Delay in seconds, used with TimeUnit.SECONDS by the timer in onHttpFinishCallBack.
     */
    private static final int showTime = 3;

    private static final int GET_API = 1001;

    private static final int GET_CONFIG = 1002;

    private StartPageInfo mStartPageInfo;


    private final int MSG_SKIP = 1;

    private boolean isAdClick;//是否点击了广告View


    private Disposable disposable;

    /**
     * Compares the version code stored under SP0 with the installed one. A stored 0, or a lower
     * value, counts as a first launch and stores the current code, so the next call returns false.
     * Example: stored 5 and installed 6 returns true and stores 6. Without package info it returns
     * false and stores nothing.
     */
    private boolean checkIsFirstUser() {

        int storedVersionCode = SpHelper.getInstance(mContext).getInt("SP0", 0);


        if (mApp != null && mApp.getPackageInfo() != null) {
            if (storedVersionCode != 0 && (storedVersionCode >= mApp.getPackageInfo().versionCode)) {
                return false;
            } else {
                SpHelper.getInstance(mContext).setInt("SP0", mApp.getPackageInfo().versionCode);
                return true;
            }
        }
        return false;
    }

    private void goToActivity() {
        // A user who is not logged in goes to phone login, and a logged-in user reaches
        // MainActivity. The transition is set after the start and before the page finishes.
        if (!mApp.isLogin()) {
            goToActivity(PhoneLoginActivity.class);
        } else {
            if (StringUtils.isEmpty(mApp.getUserInfo().getMobile())) {
                goToActivity(MainActivity.class);
            } else {
                goToActivity(MainActivity.class);
            }

        }
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        finishPage();
    }

    @Override
    protected void initBase() {
        super.initBase();
        UIHelper.getScreenInfo(this);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setTranslucentStatus();
        setTranslucentNavigation();
        rootViewId = R.layout.a_start;
    }

    @Override
    protected void setTranslucentStatus() {

    }

    private boolean checkImg() {
        DisplayToast("sbsbs");
        // Reads the welcome preference and parses it into StartPageInfo with LogicBase. Returns
        // true, and sets mStartPageInfo, only when the cached image file it names exists.
        String spData = SpHelper.getInstance(mContext).getString("welcome", "");
        if (!TextUtils.isEmpty(spData)) {
            StartPageInfo info = LogicBase.getInstance().handleData(spData, StartPageInfo.class);
            //判断图片是否存在
            if (new File(info.getCache()).exists()) {
                mStartPageInfo = info;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The second call replaces the flags set by the first, hiding both the navigation bar and
        // the status bar.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

    }

    @Override
    protected void initData() {
        super.initData();
        LogicUser.getApiUrl(GET_API, getHttpHelper());
        if (mApp.isLogin()) {
            LogicUser.getConfigRation(GET_CONFIG, getHttpHelper());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);

        switch (reqId) {
            case GET_API:
                ApiUrl url = (ApiUrl) result.getResults();
                mApp.saveApiUrl(url);
                break;
            case GET_CONFIG:
                ConfigRation ration = (ConfigRation) result.getResults();
                ConfigUser.INSTANCE.setConfigRation(mApp, ration);
                break;

        }
    }


    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, result);
        dismissProcessBar();
        // Only the address request starts the timer, so leaving the splash screen does not wait
        // for the configuration reply.
        if (reqId == GET_API) {
            // Leave the splash screen after a short delay
            disposable = Flowable.timer(showTime, TimeUnit.SECONDS).subscribe(aLong -> {
                if (isAdClick) {
                    return;
                }
                goToActivity();
            });
        }
    }


}
