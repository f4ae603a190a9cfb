/*
 * Stand-in for the ShareInstall SDK (com.sh.sdk.shareinstall), written from the app's calls. A
 * plain stand-in for the install-attribution service: no invite data is ever found.
 */
package com.sh.sdk.shareinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

/**
 * Install attribution: init once per process, getInfo to learn which shared page led to this
 * install, reportRegister when the user signs up. Without the attribution server, getInfo answers
 * (on the main thread) with an empty string, meaning no invite data, and reportRegister sends
 * nothing.
 */
public class ShareInstall {
    private static ShareInstall sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ShareInstall() {
    }

    public static ShareInstall getInstance() {
        if (sInstance == null) {
            sInstance = new ShareInstall();
        }
        return sInstance;
    }

    public void init(Context context) {
    }

    public void getInfo(Intent intent, final AppGetInfoListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInfoFinish("");
            }
        });
    }

    public void reportRegister() {
    }
}
