/*
 * Stand-in for the ShareInstall SDK (com.sh.sdk.shareinstall), written from the app's calls. A
 * plain stand-in for the install-attribution service: no invite data is ever found.
 */
package com.sh.sdk.shareinstall.listener;

/**
 * Receives the attribution data for this install: a JSON object string (the inviting page's
 * parameters, e.g. "page"), or an empty string when there is none.
 */
public interface AppGetInfoListener {
    void onGetInfoFinish(String info);
}
