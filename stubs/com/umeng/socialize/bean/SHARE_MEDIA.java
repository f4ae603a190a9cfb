/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written from the app's calls. A plain
 * stand-in for third-party share and sign-in: no client app is reachable, so nothing is shared or
 * authorized.
 */
package com.umeng.socialize.bean;

/**
 * Share and sign-in platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
