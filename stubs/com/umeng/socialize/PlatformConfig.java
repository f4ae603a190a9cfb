/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written from the app's calls. A plain
 * stand-in for third-party share and sign-in: no client app is reachable, so nothing is shared or
 * authorized.
 */
package com.umeng.socialize;

/**
 * App ids and keys for each platform, set once at start-up. Nothing here uses them.
 */
public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
