/*
 * Callbacks a download reports to: success with a path, failure, progress, total size, pause and
 * stop.
 */
package com.melnorix.downloader;

public interface DownloadProgressListener {
    void onDownloadSuccess(String path);//下载成功

    void onDownloadFailed();//下载失败

    void updateDownloadProgress(int downloadedBytes, float percent, float networkSpeed);//下载进度

    void onDownloadTotalSize(int size);

    void onPauseDownload();

    void onStopDownload();
}
