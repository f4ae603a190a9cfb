/*
 * Stand-in for the NetEase QuickLogin SDK (com.netease.nis.quicklogin), written from the app's
 * calls. A plain stand-in for the carrier one-pass sign-in service: every request fails, so the
 * app falls back to SMS login.
 */
package com.netease.nis.quicklogin.listener;

/**
 * Result of QuickLogin.prefetchMobileNumber; mobileNumber is masked.
 */
public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
