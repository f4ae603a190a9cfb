/*
 * Turns XUpdate's request maps into OkHttp calls. asyncGet puts each parameter in the query string
 * and asyncPost puts it in a form body; both go through enqueue, which returns the body text or an
 * error through the shared main-looper handler. download streams the response into path/fileName
 * and keeps its Call in mDownloads, keyed by URL, from the start until it ends, so cancelDownload
 * can find it. All requests share one OkHttpClient and one Handler.
 */
package com.melnorix.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network layer on OkHttp: version checks by GET or form POST, and the APK download
 * written to path/fileName with progress. Callbacks arrive on the main thread.
 */
public class UpdateAppHttpUtil implements IUpdateHttpService {

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Every listener call except download's onStart is posted through this handler, so listeners
     * can touch views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Running downloads by URL, so cancelDownload can stop them.
     */
    private final Map<String, Call> mDownloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, before any request or
        // callback happens.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is sent as its String.valueOf form, so a null value goes out as the text
            // "null".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mMainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is turned into an IOException, so it reaches the same
                    // onError path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on OkHttp's worker thread; only the finished string crosses
                    // to the main thread.
                    final String result = response.body().string();
                    mMainHandler.post(() -> callBack.onSuccess(result));
                } catch (final IOException e) {
                    mMainHandler.post(() -> callBack.onError(e));
                } finally {
                    // The response is closed on both success and error, which frees the
                    // connection.
                    response.close();
                }
            }
        });
    }

    @Override
    public void download(@NonNull final String url, @NonNull String path, @NonNull String fileName,
                         @NonNull final DownloadListener callback) {
        final File file = new File(path, fileName);
        Call call = mClient.newCall(new Request.Builder().url(url).build());
        // A second download of the same URL replaces the entry, so cancelDownload then stops only
        // the newer call.
        mDownloads.put(url, call);
        // Unlike the other callbacks, onStart runs directly on the caller's thread, before the
        // request is queued.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDownloads.remove(url);
                mMainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    final long total = body.contentLength();
                    file.getParentFile().mkdirs();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int percent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Progress is reported once per whole percent.
                            if (total > 0 && (int) (done * 100 / total) != percent) {
                                // Example: if total is 200000, the first 8192 bytes give 819200 /
                                // 200000 = 4, so percent becomes 4 and progress becomes 0.04096.
                                // Later reads report again only when the integer percent changes.
                                percent = (int) (done * 100 / total);
                                final float progress = done / (float) total;
                                mMainHandler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    } finally {
                        out.close();
                    }
                    // onSuccess is posted only after the stream is closed, so the file is complete
                    // when the listener gets it.
                    mMainHandler.post(() -> callback.onSuccess(file));
                } catch (final IOException e) {
                    mMainHandler.post(() -> callback.onError(e));
                } finally {
                    // Both success and failure remove the entry, so a finished URL no longer
                    // counts as running.
                    mDownloads.remove(url);
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // Because the entry is removed first, the remove call in the download callbacks then finds
        // nothing.
        Call call = mDownloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
