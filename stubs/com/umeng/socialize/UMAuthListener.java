/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written from the app's calls. A plain
 * stand-in for third-party share and sign-in: no client app is reachable, so nothing is shared or
 * authorized.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Progress and outcome of one authorization call. action is 0 for authorize (doOauthVerify) and
 * 1 for delete (deleteOauth); onComplete's map holds the platform's grant (access_token, openid,
 * unionid ...) or is null after a delete.
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
