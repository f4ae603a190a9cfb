/*
 * Stand-in for the Qiniu SDK's completion callback (com.qiniu.android.storage.UpCompletionHandler).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Called once on the main thread when an upload ends: the key, its result and the server's answer ({key, hash}) or null. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
