/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written from the app's calls. A plain
 * stand-in for third-party share and sign-in: no client app is reachable, so nothing is shared or
 * authorized.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share: an app resource, or a URL or file path.
 */
public class UMImage {
    private final int mResId;
    private final String mPath;

    public UMImage(Context context, int resId) {
        mResId = resId;
        mPath = null;
    }

    public UMImage(Context context, String path) {
        mResId = 0;
        mPath = path;
    }

    @Override
    public String toString() {
        return mPath != null ? mPath : "res:" + mResId;
    }
}
