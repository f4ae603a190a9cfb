/*
 * Stand-in for the NetEase QuickLogin SDK (com.netease.nis.quicklogin), written from the app's
 * calls. A plain stand-in for the carrier one-pass sign-in service: every request fails, so the
 * app falls back to SMS login.
 */
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

/**
 * Holder of the one-pass page's listener types.
 */
public class LoginUiHelper {

    /**
     * Told when a custom view added with UnifyUiConfig.Builder.addCustomView is clicked.
     */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
