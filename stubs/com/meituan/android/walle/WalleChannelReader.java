/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle), written from the app's calls.
 */
package com.meituan.android.walle;

import android.content.Context;

/**
 * Reads the distribution channel that Walle writes into a signed APK's signing block. APKs built
 * here carry no channel, so the given default is returned.
 */
public class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
