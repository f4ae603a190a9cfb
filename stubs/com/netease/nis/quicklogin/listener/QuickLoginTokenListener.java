/*
 * Stand-in for the NetEase QuickLogin SDK (com.netease.nis.quicklogin), written from the app's
 * calls. A plain stand-in for the carrier one-pass sign-in service: every request fails, so the
 * app falls back to SMS login.
 */
package com.netease.nis.quicklogin.listener;

/**
 * Result of QuickLogin.onePass: the token pair the app server exchanges for the phone number.
 */
public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);
}
