/*
 * Stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls.
 */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * Told when an update check ends without an update prompt: request failure, unreadable
 * response, or no new version.
 */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
