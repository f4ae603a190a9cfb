/*
 * Application-wide helper for third-party login, payment and cached region data. A lazily created
 * singleton holds the WeChat API, which is used to open WeChat and to send payment requests.
 * WeChat and QQ login go through UMShareAPI, and Alipay payment runs on an RxJava IO thread. Two
 * static caches parse the province assets on first use and return the same lists afterwards.
 */
package com.melnorix.logic;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.LocInfo;
import com.melnorix.bean.ProvinceInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import lib.frame.bean.EventBase;
import lib.frame.logic.LogicBase;
import lib.frame.utils.FileUtils;
import lib.frame.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LogicGlobal {
    private static final String TAG = "LogicGlobal";

    private static LogicGlobal logicGlobal;
    private static List<LocInfo> locList;
    private static List<ProvinceInfo> provinceInfo;

    /**
     * Logs under both this class's tag and the app tag, and only when App.DEBUG is set.
     */
    private void mLog(Object obj) {
        if (App.DEBUG) {
            Log.i(TAG, TAG + "   " + obj);
            Log.i(App.TAG, TAG + "    " + obj);
        }
    }

    private IWXAPI api;

    private LogicGlobal(Context context) {
        // Uses the application context, so the stored API does not keep a reference to the Context
        // passed in.
        api = WXAPIFactory.createWXAPI((App) context.getApplicationContext(), "YOUR_WX_APP_ID", false);
    }


    /**
     * Creates the instance on the first call only; the context given to any later call is ignored.
     */
    public static LogicGlobal getInstance(Context context) {
        if (logicGlobal == null)
            logicGlobal = new LogicGlobal(context);
        return logicGlobal;
    }

    /**
     * If WeChat is installed and already authorized, the existing authorization is deleted with
     * the same listener instead of starting a new one; otherwise OAuth verification starts. If
     * WeChat is not installed, only a toast is shown and the listener is never called.
     */
    public void goWXLogin(Activity activity, UMAuthListener uMAuthListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        if (umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            if (umShareAPI.isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
                umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, uMAuthListener);
            } else {
                umShareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, uMAuthListener);
            }
        } else {
            UIHelper.ToastMessage(activity, R.string.install_wx_tip);
        }
    }

    /**
     * Unlike goWXLogin, there is no install check and no check for an existing authorization;
     * OAuth starts directly.
     */
    public void goQQLogin(Activity activity, UMAuthListener uMAuthListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.doOauthVerify(activity, SHARE_MEDIA.QQ, uMAuthListener);
    }

    public boolean goToWX() {
        return api.openWXApp();
    }

    /**
     * Copies the server's order fields into a PayReq by their JSON keys. A missing key throws
     * JSONException before sendReq, so nothing is sent.
     */
    public void wxPay(JSONObject jsonObject) throws JSONException {
        PayReq req = new PayReq();
        req.appId = jsonObject.getString("appid");
        req.partnerId = jsonObject.getString("partnerid");
        req.prepayId = jsonObject.getString("prepayid");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.packageValue = jsonObject.getString("package");
        req.sign = jsonObject.getString("sign");
        req.extData = "app data"; // optional
        api.sendReq(req);
    }

    /**
     * payV2 is called on an IO thread through subscribeOn, and the resulting map is handled on the
     * main thread through observeOn.
     */
    public void zfbPay(final String orderInfo, BaseActivity activity) {

        Flowable.just(orderInfo)
                .map((String s) -> {
                    PayTask alipay = new PayTask(activity);
                    return alipay.payV2(orderInfo, true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only resultStatus "9000" posts EVENT_UPDATE_CHARGE. Every result is logged.
                    if (result.get("resultStatus").equals("9000")) {
                        EventBus.getDefault().post(new EventBase(IdConfig.EVENT_UPDATE_CHARGE));
                    }
                    mLog(result.toString());
                });
    }

    /**
     * Parses the province.xml asset through handleDatas once and keeps the list in a static field
     * shared by all callers. If parsing yields null, the asset is read again on the next call.
     */
    public static List<LocInfo> getLocList(Context context) {
        if (locList == null) {
            String str = FileUtils.getFromAssets(context, "province.xml");
            locList = LogicBase.getInstance().handleDatas(str, new TypeToken<List<LocInfo>>() {
            });
        }
        return locList;
    }


    /**
     * Same caching as getLocList, applied to the province_data.xml asset and ProvinceInfo entries.
     */
    public static List<ProvinceInfo> getProvince(Context context) {
        if (provinceInfo == null) {
            String str = FileUtils.getFromAssets(context, "province_data.xml");
            provinceInfo = LogicBase.getInstance().handleDatas(str, new TypeToken<List<ProvinceInfo>>() {
            });
        }
        return provinceInfo;

    }
}
