/*
 * Single callback that receives an offset and a length read from history.
 */
package com.melnorix.downloader;

public interface HistoryCallback {
    void onReadHistory(int offset, int length);
}
