/*
 * Starts the app's SDKs at launch and holds the signed-in user. The user is kept in memory, in an
 * MMKV store and in a LiveData that screens can observe. getUserInfo loads the user lazily from
 * the store; setUserInfo and setmUserInfo save it together with the API address and publish it;
 * logout and doLogout replace it with an empty user. The API address has its own key, so it
 * survives a logout and can be put back onto a user that lacks one.
 */
package com.melnorix.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.meituan.android.walle.WalleChannelReader;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sh.sdk.shareinstall.ShareInstall;
import com.melnorix.R;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;
import com.melnorix.db.LogicDB;
import com.melnorix.http.UpdateAppHttpUtil;
import com.melnorix.logic.LogicAgoraRtm;
import com.melnorix.logic.PushUtil;
import com.melnorix.page.activity.H5PageActivity;
import com.melnorix.page.activity.login.PhoneLoginActivity;
import com.melnorix.util.AgoraManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import lib.frame.base.AppBase;
import lib.frame.bean.UserBaseInfo;
import lib.frame.module.http.HttpHelper;
import lib.frame.utils.Log;
import lib.frame.utils.SpHelper;

public class App extends AppBase {


    /**
     * Null until getUserInfo or one of the setters fills it.
     */
    private UserInfo mUserInfo;//存储当前用户数据共享

    /**
     * Created on first use by getMmkv, which must run after MMKV.initialize in onCreate.
     */
    private MMKV mmkv;

    /**
     * setUserInfo posts to this from an io thread; observers receive the user on the main thread.
     */
    private MutableLiveData<UserInfo> mLiveUser;


    static {
        /**
         * 初始化上拉刷新，下拉加载控件
         * 设置全局的Header构建器
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // This creator runs each time a refresh layout needs a header; the static block
                // registers it once, before any layout exists.
                layout.setPrimaryColorsId(R.color.fcl_theme_color,android.R.color.white);//全局设置主题颜色
                return new WaterDropHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialised before getUserInfo below opens the store, and the LiveData must
        // exist before setUserInfo can post to it.
        MMKV.initialize(this);
        mLiveUser = new MutableLiveData<UserInfo>();
        PushUtil.getInstance(this);
        initTx();
        initUmeng();
        initBugly();
        initUpdate();
        getUserInfo();
        // ShareInstall is set up only in the main process; other processes of the app skip it.
        if (isMainProcess()) {
            ShareInstall.getInstance().init(getApplicationContext());
        }
    }


    public void initUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)
                .isGet(true)                                                     //默认设置使用get请求检查版本
                .isAutoMode(false)                                               //默认设置非自动模式，可根据具体使用配置
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.getCode();
                    }
                })
                .supportSilentInstall(true)                                     //设置是否支持静默安装
                .setIUpdateHttpService(new UpdateAppHttpUtil())                           //这个必须设置！实现网络请求功能。
                .init(this);                                  // 这个必须初始化（强制）

    }

    /**
     * Finds this process's name by matching its pid among the running processes and compares that
     * name with the package name, which Android gives the main process by default. If no entry
     * matches, the name stays empty and the result is false.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }

        boolean isMainProcess = getApplicationInfo().packageName.equals(processName);
        return isMainProcess;

    }


    private void initDao() {
    }

    private void initTx() {
        try {
            // A failure in the RTM setup is caught and printed so start-up goes on; the
            // AgoraManager call after it has no such guard.
            LogicAgoraRtm.INSTANCE.init(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AgoraManager.getInstance().init(getApplicationContext());
    }

    private void initUmeng() {
        // The channel is read once from the APK and cached in SpHelper under "channel", so later
        // launches reuse it; IdConfig and Constans both get the same value.
        IdConfig.CHANNEL = SpHelper.getInstance(this).getString("channel", "");
        if (TextUtils.isEmpty(IdConfig.CHANNEL)) {
            IdConfig.CHANNEL = getChannelFromApk(this);
            SpHelper.getInstance(this).setString("channel", IdConfig.CHANNEL);
        }
        Constans.UM_CHANNEL = IdConfig.CHANNEL;
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", IdConfig.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(DEBUG);
        //设置场景类型
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    private void initBugly() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    private void startService() {
        Intent intent = new Intent();
        intent.setClass(this, BaseService.class);
        // From API 26, startForegroundService is required here; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    public void goToWebViewer(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!(url.startsWith("http") || url.startsWith("www"))) {
            return;
        }
        if (url.startsWith("www")) {
            url = "http://" + url;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void goToUrl(String url) {
        goToUrl(url, null, null);
    }

    public void goToUrl(String url, String title) {
        goToUrl(url, title, null);
    }

    public void goToUrl(String url, String title, final Object showHeader) {
        goToActivity(getCurActivity(), H5PageActivity.class, null, url, title, showHeader);
    }

    /**
     * Puts versionName into the caller's map, or into a new map when it is null, then appends each
     * pair as "&key=value" after a "?". With no other params and versionName 2.1, the result is
     * url + "?&versionName=2.1". Pair order follows the HashMap.
     */
    public String getH5Url(String url, HashMap<String, String> param) {
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("versionName", getPackageInfo().versionName);
        StringBuilder builder = new StringBuilder();
        for (String key : param.keySet()) {
            builder.append("&").append(key).append("=").append(param.get(key));
        }
        url += "?" + builder.toString();
        return url;
    }

    public static String getChannelFromApk(Context ctx) {
        // Reads the channel that Walle wrote into the APK, and returns the given default when the
        // APK has none.
        String channel = WalleChannelReader.getChannel(ctx.getApplicationContext(),"360_A");
        return channel;
    }

    @Override
    public boolean isLogin() {
        // A user counts as logged in only with a non-empty token and a sex of exactly 1 or 2.
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getToken()) && (mUserInfo.getSex() == 1 || mUserInfo.getSex() == 2);
    }

    @Override
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            // On the first call the user is decoded from the "user" key, falling back to an empty
            // UserInfo, so callers get a non-null value.
            mUserInfo = getMmkv().decodeParcelable("user", UserInfo.class, new UserInfo());
        }
        return (UserInfo) mUserInfo;
    }

    @Override
    public void setUserInfo(UserBaseInfo userInfo) {
        // Anything that is not a UserInfo, null included, is treated as a sign-out through
        // doLogout.
        if (userInfo instanceof UserInfo) {
            mUserInfo = (UserInfo) userInfo;
            // A user that carries an API address stores it under "apiUrl"; a user without one gets
            // the stored address back.
            if (mUserInfo.getApiUrl()!=null){
                getMmkv().encode("apiUrl", mUserInfo.getApiUrl());
                Log.d("调试地址",mUserInfo.getApiUrl().toString());
            }else {
                mUserInfo.setApiUrl(getMmkv().decodeParcelable("apiUrl",ApiUrl.class));
            }
            getMmkv().encode("user", (UserInfo) userInfo);
            getMmkv().sync();
            Flowable.create(e -> {
                if (!DEBUG) {
                    CrashReport.setUserId(String.valueOf(mUserInfo.getUid()));
                    MobclickAgent.onProfileSignIn(String.valueOf(mUserInfo.getUid()));
                }
                // Only a user that is still current when this runs is saved again and posted; if a
                // later set or a logout has replaced mUserInfo in the meantime, the old value is
                // dropped.
                if (mUserInfo == userInfo) {
                    getMmkv().encode("user", (UserInfo) userInfo);
                    getMmkv().sync();
                    mLiveUser.postValue(mUserInfo);
                }
                e.onNext(mUserInfo);
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } else {
            doLogout();
        }
    }

    /**
     * Saves like setUserInfo but writes with commit; then updateUserInfo runs the whole
     * setUserInfo path, so the io-thread save and the LiveData post follow.
     */
    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
        if (mUserInfo.getApiUrl()!=null){
            getMmkv().encode("apiUrl", this.mUserInfo.getApiUrl());
            Log.d("调试地址",this.mUserInfo.getApiUrl().toString());
        }else {
            mUserInfo.setApiUrl(getMmkv().decodeParcelable("apiUrl",ApiUrl.class));
        }
        getMmkv().encode("user", mUserInfo);
        getMmkv().commit();
        updateUserInfo();
    }

    @Override
    public void updateUserInfo() {
        // Publishes the cached user again through setUserInfo; a null cache takes the doLogout
        // branch there.
        setUserInfo(mUserInfo);
    }

    private Flowable<UserBaseInfo> getLogoutObservable() {
        // Nothing runs until the Flowable is subscribed. The old address is read first, then the
        // user is replaced by an empty one and removed from the store. Only if the old user had an
        // address is it restored, from the "apiUrl" key, which logout leaves in place.
        return Flowable.create(e -> {
            ApiUrl apiUrl = mUserInfo.getApiUrl();
            mUserInfo = new UserInfo();
            getMmkv().remove("user");
            if (apiUrl!=null){
                mUserInfo.setApiUrl(getMmkv().decodeParcelable("apiUrl",ApiUrl.class));
            }
            MobclickAgent.onProfileSignOff();
            CrashReport.setUserId("");
            e.onNext(mUserInfo);
        }, BackpressureStrategy.BUFFER);
    }

    public void saveApiUrl(ApiUrl apiUrl){
        if (mUserInfo!=null){
            this.mUserInfo.setApiUrl(apiUrl);
        }
        getMmkv().encode("apiUrl",mUserInfo.getApiUrl());
        getMmkv().commit();
    }

    public ApiUrl getApiUrl(){
        return getMmkv().decodeParcelable("apiUrl",ApiUrl.class);
    }

    @Override
    public void logout() {
        // Does nothing without a cached user. The clearing runs on an io thread; afterwards, on
        // the main thread, the new user is marked offline, RTM logs out, the database closes and
        // the login screen opens.
        if (mUserInfo != null) {
            getLogoutObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userInfo -> {
                        mUserInfo.setOnline(false);
                        LogicAgoraRtm.INSTANCE.logout();
                        LogicDB.close();

                        Intent intent = new Intent(this, PhoneLoginActivity.class);
                        // NEW_TASK is needed when starting from the application context;
                        // CLEAR_TASK drops the existing back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    });
        }
    }

    /**
     * Clears the user and the store on an io thread, with no navigation and no RTM logout.
     */
    public void doLogout() {
        if (mUserInfo != null) {
            getLogoutObservable()
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    @Override
    public UserBaseInfo createUserinfo() {
        return new UserInfo();
    }

    /**
     * Returns the app's own HttpHelper, written in full because the library class of the same name
     * is imported for the return type.
     */
    @Override
    public HttpHelper createHttpHelper(Context context) {
        return new com.melnorix.http.HttpHelper(context);
    }


    @Override
    protected void creatNewHeadBuilder() {
        super.creatNewHeadBuilder();
        defBuilder.add("accept", "*/*");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public MutableLiveData<UserInfo> getLiveUser() {
        return mLiveUser;
    }

    public MMKV getMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("APP_USER", MMKV.SINGLE_PROCESS_MODE);
        }
        return mmkv;
    }

}
