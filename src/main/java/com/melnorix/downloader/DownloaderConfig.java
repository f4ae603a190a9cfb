package com.melnorix.downloader;

import android.content.Context;

import java.io.File;

/**
 * Builder of a {@link WolfDownloader}: what to fetch, where to save it and whom to tell.
 */
public class DownloaderConfig {
    private String downloadUrl;
    private File saveDir;
    private DownloadProgressListener downloadListener;

    /**
     * Number of download threads asked for. WolfDownloader always fetches in one stream, so the
     * value is not used.
     */
    public DownloaderConfig setThreadNum(int threadNum) {
        return this;
    }

    public DownloaderConfig setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /** Directory the file is written to; its name is the last path segment of the URL. */
    public DownloaderConfig setSaveDir(File saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public DownloaderConfig setDownloadListener(DownloadProgressListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public WolfDownloader buildWolf(Context context) {
        return new WolfDownloader(this);
    }

    String getDownloadUrl() {
        return downloadUrl;
    }

    File getSaveDir() {
        return saveDir;
    }

    DownloadProgressListener getDownloadListener() {
        return downloadListener;
    }
}
