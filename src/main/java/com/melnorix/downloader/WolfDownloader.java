/*
 * Runs a single-stream HTTP download on its own thread. startDownload guards with mRunning and
 * starts the worker. download performs the request, streams into a temporary file and then renames
 * it. reportProgress turns byte counts into a percent and a speed, and post hands every callback
 * to the main Handler. The listener is read from the config again at each callback, and a null
 * listener means that callback is dropped.
 */
package com.melnorix.downloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into the configured directory over OkHttp, in a single stream on a
 * background thread. The listener is called on the main thread: onDownloadTotalSize once the
 * length is known, updateDownloadProgress(bytes, percent, bytes per second) at most every
 * 300 ms and at the end, then onDownloadSuccess(path) or onDownloadFailed(). The file is written
 * as name.tmp and renamed when complete, so a partial download never looks finished.
 */
public class WolfDownloader {
    /**
     * This is the minimum gap between progress callbacks while bytes arrive. The final report
     * after the loop is sent regardless of it.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final DownloaderConfig mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * volatile so that startDownload sees the worker thread's reset in finally, since that write
     * happens outside the synchronized method.
     */
    private volatile boolean mRunning;

    WolfDownloader(DownloaderConfig config) {
        this.mConfig = config;
    }

    /** Starts the download; does nothing while a previous one is still running. */
    public synchronized void startDownload() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                try {
                    // Any IOException or RuntimeException, including the checks inside download,
                    // becomes a null path and so a call to onDownloadFailed.
                    path = download();
                } catch (IOException | RuntimeException e) {
                    path = null;
                } finally {
                    // mRunning is cleared before the result is posted, so a listener that restarts
                    // the download from its success or failure callback is not ignored.
                    mRunning = false;
                }
                final String result = path;
                post(new Runnable() {
                    @Override
                    public void run() {
                        DownloadProgressListener l = mConfig.getDownloadListener();
                        if (l == null) {
                            return;
                        }
                        if (result != null) {
                            l.onDownloadSuccess(result);
                        } else {
                            l.onDownloadFailed();
                        }
                    }
                });
            }
        }, "WolfDownloader").start();
    }

    /** Fetches the URL and returns the saved file's path. */
    private String download() throws IOException {
        String url = mConfig.getDownloadUrl();
        File dir = mConfig.getSaveDir();
        // A missing URL or directory becomes an IOException, which the worker turns into
        // onDownloadFailed.
        if (TextUtils.isEmpty(url) || dir == null) {
            throw new IOException("no url or save dir");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, fileName(url));
        File tmp = new File(dir, target.getName() + ".tmp");

        Request request = new Request.Builder().url(url).get().build();
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length. No total is reported then,
            // percents stay 0 during the loop, and the final report uses done as the total, giving
            // 100 percent.
            final long total = body.contentLength();
            if (total > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        DownloadProgressListener l = mConfig.getDownloadListener();
                        if (l != null) {
                            l.onDownloadTotalSize((int) total);
                        }
                    }
                });
            }
            long start = SystemClock.elapsedRealtime();
            // Starting at 0 makes the first read report at once, because elapsedRealtime, counted
            // from boot, is normally far above 300 ms.
            long lastReport = 0;
            long done = 0;
            byte[] buf = new byte[8192];
            // Both streams are closed before the rename below, so every written byte is flushed
            // into the tmp file first.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(done, total, now - start);
                    }
                }
            }
            // For example, 1,000,000 bytes in 2,000 ms gives 100 percent and 500000 bytes per
            // second.
            reportProgress(done, total > 0 ? total : done, SystemClock.elapsedRealtime() - start);
        }
        // An older file of the same name is removed first so that renameTo has a free name to move
        // the tmp file to.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot rename " + tmp);
        }
        return target.getAbsolutePath();
    }

    private void reportProgress(long done, long total, long elapsedMs) {
        final int bytes = (int) done;
        // For example, 256,000 of 1,024,000 bytes is 25.0 percent, and after 500 ms the speed is
        // 512000 bytes per second.
        final float percent = total > 0 ? done * 100f / total : 0f;
        final float speed = elapsedMs > 0 ? done * 1000f / elapsedMs : 0f;
        post(new Runnable() {
            @Override
            public void run() {
                DownloadProgressListener l = mConfig.getDownloadListener();
                if (l != null) {
                    l.updateDownloadProgress(bytes, percent, speed);
                }
            }
        });
    }

    /** Last path segment of the URL, or "download" when it has none. */
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path, such as a bare host, has no last segment and gets the fixed name.
        return TextUtils.isEmpty(name) ? "download" : name;
    }

    private void post(Runnable r) {
        // Runnables posted to one Handler run on the main thread in posting order, so the total
        // size arrives before progress and progress before the result.
        mMainHandler.post(r);
    }
}
