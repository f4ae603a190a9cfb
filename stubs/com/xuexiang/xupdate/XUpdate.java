/*
 * Stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls: the
 * global settings made once in App.initUpdate and the per-screen check started by newBuild.
 */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * Process-wide update settings. The app configures it once (HTTP service, GET or POST, failure
 * listener) and then starts checks with newBuild(context).updateUrl(url).update().
 * Automatic mode, Wi-Fi-only checks and silent install are accepted for the configuration chain;
 * this stand-in always checks and always asks the user, which is what the app configures.
 */
public class XUpdate {
    private static XUpdate sInstance;

    private Application mContext;
    private boolean mDebug;
    private boolean mIsGet = true;
    private IUpdateHttpService mHttpService;
    private OnUpdateFailureListener mFailureListener;

    public static XUpdate get() {
        if (sInstance == null) {
            sInstance = new XUpdate();
        }
        return sInstance;
    }

    /**
     * Starts describing one update check shown on the given screen.
     */
    public static UpdateManager newBuild(Context context) {
        return new UpdateManager(context);
    }

    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    /**
     * True checks with IUpdateHttpService.asyncGet, false with asyncPost.
     */
    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    public void init(Application application) {
        mContext = application;
    }

    Application getContext() {
        return mContext;
    }

    boolean isDebug() {
        return mDebug;
    }

    boolean isGet() {
        return mIsGet;
    }

    IUpdateHttpService getHttpService() {
        return mHttpService;
    }

    /**
     * Reports a check that ended without a prompt to the registered failure listener.
     */
    void onUpdateError(UpdateError error) {
        if (mFailureListener != null) {
            mFailureListener.onFailure(error);
        }
    }
}
