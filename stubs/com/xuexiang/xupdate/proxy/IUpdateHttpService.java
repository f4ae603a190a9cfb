/*
 * Stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls: the
 * network contract the app's UpdateAppHttpUtil implements and the update check uses.
 */
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/**
 * Network access for the update check. The app supplies the implementation through
 * XUpdate.get().setIUpdateHttpService; the check calls asyncGet or asyncPost depending on isGet.
 */
public interface IUpdateHttpService {

    /**
     * Requests the url with the params in the query string and reports the response body.
     */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    /**
     * Posts the params as a form to the url and reports the response body.
     */
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /**
     * Downloads the url into path/fileName, reporting progress and the finished file.
     */
    void download(String url, String path, String fileName, DownloadListener callback);

    /**
     * Stops a download started for the url.
     */
    void cancelDownload(String url);

    /**
     * Result of asyncGet / asyncPost. Either method may be called off the main thread.
     */
    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    /**
     * Progress and result of download. progress runs from 0 to 1; total is the length in bytes.
     */
    interface DownloadListener {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
