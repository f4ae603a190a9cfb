/*
 * Stand-in for the Qiniu SDK's progress callback (com.qiniu.android.storage.UpProgressHandler).
 */
package com.qiniu.android.storage;

/** Called on the main thread as an upload's bytes are sent, with the part sent from 0 to 1. */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
