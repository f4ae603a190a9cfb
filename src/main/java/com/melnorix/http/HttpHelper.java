/*
 * Framework HTTP helper whose post adds shared parameters to every request before handing off to
 * postRequest: the login token when the user is logged in, and a fixed app_version.
 */
package com.melnorix.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melnorix.base.App;

import lib.frame.module.http.RequestParams;

import okhttp3.Headers;

public class HttpHelper extends lib.frame.module.http.HttpHelper {
    private App mApp;

    public HttpHelper(Context context) {
        super(context);
        // The application object must be an App, or this cast throws ClassCastException.
        mApp = (App) context.getApplicationContext();
    }

    @Override
    public  <T> void post(final int reqId, String url, RequestParams params, final Object obj, boolean isShowDialog, Headers.Builder headParams, TypeToken<T> type) {

        if(mApp.isLogin()) params.put("token", mApp.getUserInfo().getToken());
        params.put("app_version","7717");
        postRequest(reqId, url, params, obj, isShowDialog, headParams, type);
    }
}
