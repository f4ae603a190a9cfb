/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written from the app's calls. A plain
 * stand-in for third-party share and sign-in: no client app is reachable, so nothing is shared or
 * authorized.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: text and a web page or image, sent to a platform's client app. share() reports
 * onStart and then onError on the main thread, as no client app is reachable here.
 */
public class ShareAction {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mText;
    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        final Throwable error = new IllegalStateException("no " + platform + " client to share \"" + mText
                + "\" " + mMedia);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, error);
            }
        });
    }
}
