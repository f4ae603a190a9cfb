/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written from the app's calls. A plain
 * stand-in for third-party share and sign-in: no client app is reachable, so nothing is shared or
 * authorized.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Entry point for third-party sign-in. No platform client counts as installed and no grant is
 * stored; doOauthVerify and deleteOauth report onStart and then onError on the main thread.
 */
public class UMShareAPI {
    /** UMAuthListener action of doOauthVerify. */
    private static final int ACTION_AUTHORIZE = 0;
    /** UMAuthListener action of deleteOauth. */
    private static final int ACTION_DELETE = 1;

    private static UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Whether the platform's client app can be reached: never, here.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /**
     * Whether a grant for the platform is stored: never, here.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reportError(platform, ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reportError(platform, ACTION_DELETE, listener);
    }

    /**
     * Results of the client apps' screens; none are started here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void reportError(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Throwable error = new IllegalStateException("no " + platform + " client to authorize with");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, error);
            }
        });
    }
}
