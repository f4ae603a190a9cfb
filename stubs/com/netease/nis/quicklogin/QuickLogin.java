/*
 * Stand-in for the NetEase QuickLogin SDK (com.netease.nis.quicklogin), written from the app's
 * calls. A plain stand-in for the carrier one-pass sign-in service: every request fails, so the
 * app falls back to SMS login.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Carrier one-pass login: prefetchMobileNumber asks the carrier for the SIM's number, onePass
 * opens the confirmation page and returns a token. No carrier service is reachable from this
 * stand-in, so both report an error (on the main thread) and no page is ever opened.
 */
public class QuickLogin {
    private static final String NO_SERVICE = "one-pass login service is not available";

    private static QuickLogin sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private QuickLogin() {
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        if (sInstance == null) {
            sInstance = new QuickLogin();
        }
        return sInstance;
    }

    /**
     * The page look; unused, as the page never opens here.
     */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberError("", NO_SERVICE);
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenError("", NO_SERVICE);
            }
        });
    }

    /**
     * Closes the one-pass page if it is open; it never is here.
     */
    public void quitActivity() {
    }
}
