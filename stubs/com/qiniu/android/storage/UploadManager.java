/*
 * Stand-in for the Qiniu SDK's uploader (com.qiniu.android.storage.UploadManager), written from the
 * app's calls (LogicUser.putData/putDataFile/putDataBitmap, LogicUpload). Qiniu's upload service is a
 * remote server; this one does a form upload (a multipart POST of token, key and file, as Qiniu's form
 * upload takes them) to the upload host below, which the backend stand-in answers (see
 * backend.UploadRoutes). The answer is the backend's envelope; its data is Qiniu's {key, hash}.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Uploads files or bytes under a key with an upload token; each result reaches its handler on the main thread. */
public final class UploadManager {
    /** Where uploads go: the upload host of this build's backend. */
    public static final String UPLOAD_URL = "http://upload.qiniu.example/api/qiniu/upload";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "qiniu-upload");
        thread.setDaemon(true);
        return thread;
    });

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    /**
     * The whole file is read into memory and sent as one form upload, whereas Qiniu's manager
     * switches to a resumable block upload for files above its size threshold.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        EXECUTOR.execute(() -> {
            byte[] data;
            try {
                data = Files.readAllBytes(file.toPath());
            } catch (IOException | RuntimeException e) {
                complete(handler, key, new ResponseInfo(ResponseInfo.InvalidFile, "cannot read " + file + ": " + e), null);
                return;
            }
            upload(data, file.getName(), key, token, handler, options);
        });
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        EXECUTOR.execute(() -> upload(data, key == null ? "?" : key, key, token, handler, options));
    }

    private static void upload(byte[] data, String fileName, String key, String token, UpCompletionHandler handler,
                               UploadOptions options) {
        if (cancelled(options)) {
            complete(handler, key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
            return;
        }
        String boundary = "----qiniu" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The checkCrc option is never read here, whereas Qiniu's form upload adds a CRC32 field
        // when it is set.
        field(body, boundary, "token", token);
        if (key != null) {
            field(body, boundary, "key", key);
        }
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                field(body, boundary, e.getKey(), e.getValue());
            }
        }
        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                + fileName.replace("\"", "") + "\"\r\nContent-Type: " + mime + "\r\n\r\n");
        body.write(data, 0, data.length);
        write(body, "\r\n--" + boundary + "--\r\n");
        byte[] bytes = body.toByteArray();

        HttpURLConnection conn = null;
        try {
            // Every upload goes to the fixed UPLOAD_URL, whereas Qiniu's manager picks the upload
            // host from the zone of the token's bucket.
            conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = conn.getOutputStream()) {
                for (int off = 0; off < bytes.length; off += 16384) {
                    if (cancelled(options)) {
                        complete(handler, key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
                        return;
                    }
                    int n = Math.min(16384, bytes.length - off);
                    out.write(bytes, off, n);
                    progress(options, key, (double) (off + n) / bytes.length);
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            if (status != 200) {
                complete(handler, key, new ResponseInfo(status, text), null);
                return;
            }
            JSONObject envelope = new JSONObject(text);
            int code = envelope.optInt("code", -1);
            if (code != 0) {
                complete(handler, key, new ResponseInfo(code, envelope.optString("message")), null);
                return;
            }
            complete(handler, key, new ResponseInfo(200, null), envelope.optJSONObject("data"));
        } catch (Exception e) {
            complete(handler, key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e)), null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static boolean cancelled(UploadOptions options) {
        return options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
    }

    private static void progress(UploadOptions options, String key, double percent) {
        if (options != null && options.progressHandler != null) {
            new Handler(Looper.getMainLooper()).post(() -> options.progressHandler.progress(key, percent));
        }
    }

    private static void complete(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject response) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, response));
        }
    }

    private static void field(ByteArrayOutputStream body, String boundary, String name, String value) {
        write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n");
    }

    private static void write(ByteArrayOutputStream body, String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        body.write(b, 0, b.length);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
