package com.melnorix.logic;

import android.content.Context;

import com.melnorix.base.App;
import com.melnorix.http.HttpHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

import lib.frame.module.http.HttpResult;

/**
 * Uploads local files to Qiniu. The static upLoadqiuniuFile uploads with a token the caller
 * already has and reports the object key. The instance uploads (avatar image, voice) fetch an
 * upload token from jian/jian first, store the file under a random UUID key and report the full
 * URL (qiNiuSpace + key). One instance upload runs at a time; cancel drops it.
 */
public class LogicUpload implements lib.frame.module.http.HttpHelper.OnHttpCallBack {

    private static final int ID_GET_TOKEN = 1;

    private static LogicUpload mInstance;

    private final App mApp;
    private final HttpHelper mHttpHelper;
    private String mPath;
    private OnFilesUploadCallBack mCallBack;
    private boolean mRunning;
    private boolean mCancelled;

    private LogicUpload(Context context) {
        mApp = (App) context.getApplicationContext();
        mHttpHelper = new HttpHelper(mApp);
        mHttpHelper.setOnHttpCallBack(this);
    }

    public static synchronized LogicUpload getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LogicUpload(context);
        }
        return mInstance;
    }

    /**
     * Uploads the file at path under key with the given token. The callback gets onUploadStart at
     * once, progress as (bytes sent, total bytes, percent), then the key on success or
     * onUploadeError.
     */
    public static void upLoadqiuniuFile(String path, String key, String token, OnFilesUploadCallBack callBack) {
        put(path, key, token, callBack, null);
    }

    private static void put(String path, String key, String token, final OnFilesUploadCallBack callBack,
                            UpCancellationSignal signal) {
        callBack.onUploadStart();
        final long total = new File(path).length();
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                callBack.onUploadedSize((long) (total * percent), total, (long) (percent * 100));
            }
        }, signal);
        new UploadManager().put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    callBack.onUploadedSuccess(key);
                } else {
                    callBack.onUploadeError();
                }
            }
        }, options);
    }

    /**
     * Uploads an image (e.g. a cropped avatar); the callback receives its full URL.
     */
    public void upLoadImg(String path, OnFilesUploadCallBack callBack) {
        start(path, callBack);
    }

    /**
     * Uploads a voice recording; the callback receives its full URL.
     */
    public void upLoadMp3(String path, OnFilesUploadCallBack callBack) {
        start(path, callBack);
    }

    /**
     * True from the upload request until its result (or a cancel).
     */
    public boolean isRuning() {
        return mRunning;
    }

    /**
     * Stops the running upload; its callback gets no further calls.
     */
    public void cancel() {
        mCancelled = true;
        mRunning = false;
        mCallBack = null;
    }

    private void start(String path, OnFilesUploadCallBack callBack) {
        mPath = path;
        mCallBack = callBack;
        mRunning = true;
        mCancelled = false;
        LogicUser.getQiNiuTokenForPicture(ID_GET_TOKEN, mHttpHelper);
    }

    private void finishWithError() {
        OnFilesUploadCallBack callBack = mCallBack;
        mRunning = false;
        mCallBack = null;
        if (callBack != null) {
            callBack.onUploadeError();
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        if (reqId != ID_GET_TOKEN || mCallBack == null) {
            return;
        }
        String token = httpResult == null ? null : (String) httpResult.getResults();
        if (resultType != 1 || token == null || token.isEmpty()) {
            finishWithError();
            return;
        }
        final OnFilesUploadCallBack callBack = mCallBack;
        final String space = mApp.getUserInfo().getApiUrl().getQiNiuSpace();
        put(mPath, UUID.randomUUID().toString(), token, new OnFilesUploadCallBack() {
            @Override
            public void onUploadStart() {
                callBack.onUploadStart();
            }

            @Override
            public void onUploadedSize(long sent, long total, long percent) {
                if (mCallBack == callBack) {
                    callBack.onUploadedSize(sent, total, percent);
                }
            }

            @Override
            public void onUploadedSuccess(String key) {
                if (mCallBack == callBack) {
                    mRunning = false;
                    mCallBack = null;
                    callBack.onUploadedSuccess(space + key);
                }
            }

            @Override
            public void onUploadeError() {
                if (mCallBack == callBack) {
                    finishWithError();
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return mCancelled;
            }
        });
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        if (reqId == ID_GET_TOKEN) {
            finishWithError();
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
    }

    /**
     * Progress and result of one upload.
     */
    public interface OnFilesUploadCallBack {
        void onUploadStart();

        void onUploadedSize(long uploaded, long total, long percent);

        void onUploadedSuccess(String result);

        void onUploadeError();
    }
}
