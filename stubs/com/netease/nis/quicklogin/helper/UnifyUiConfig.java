/*
 * Stand-in for the NetEase QuickLogin SDK (com.netease.nis.quicklogin), written from the app's
 * calls. A plain stand-in for the carrier one-pass sign-in service: every request fails, so the
 * app falls back to SMS login.
 */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

/**
 * Look of the one-pass login page. This stand-in never opens that page, so the settings are
 * accepted and not used.
 */
public class UnifyUiConfig {

    private UnifyUiConfig() {
    }

    /**
     * Collects the page settings; build creates the config.
     */
    public static class Builder {

        public Builder setLoginBtnTextColor(int color) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        /**
         * Adds a view to the page; the listener would run when it is clicked.
         */
        public Builder addCustomView(View view, String positionType, int type,
                                     LoginUiHelper.CustomViewListener listener) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
