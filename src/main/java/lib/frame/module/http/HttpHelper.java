package lib.frame.module.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import lib.frame.base.AppBase;
import lib.frame.utils.Log;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form-encoded requests with OkHttp on a background thread, parses the body with Gson into
 * the HttpResult type the caller passes, and reports back on the main thread: onHttpCallBack with
 * result type 1 when the result is a success, onHttpErrorCallBack otherwise (result null when the
 * request or the parsing failed), and onHttpFinishCallBack after either. A "login needed" result
 * logs the user out through the application.
 */
public class HttpHelper {

    private static final String TAG = "HttpHelper";

    /** Result type of a response the server marked successful. */
    private static final int RESULT_SUCCESS = 1;
    /** Result type of a response the server marked failed. */
    private static final int RESULT_FAIL = 0;
    /** Result type of a request that got no parsable response. */
    private static final int RESULT_ERROR = -1;

    private static OkHttpClient sClient;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private Context mContext;
    private OnHttpCallBack mOnHttpCallBack;

    public HttpHelper(Context context) {
        mContext = context;
    }

    public void setOnHttpCallBack(OnHttpCallBack onHttpCallBack) {
        mOnHttpCallBack = onHttpCallBack;
    }

    /**
     * Posts the map as form parameters with the application's default headers.
     *
     * @param reqId        id handed back in the callbacks
     * @param reqObject    any object handed back in the callbacks
     * @param isShowDialog shows a progress dialog while the request runs (only for an Activity)
     * @param type         type the whole response body is parsed into
     */
    public <T> void post(int reqId, String url, Map<String, String> params, Object reqObject, boolean isShowDialog, TypeToken<T> type) {
        AppBase app = (AppBase) mContext.getApplicationContext();
        post(reqId, url, new RequestParams(params), reqObject, isShowDialog, app.defBuilder, type);
    }

    /** Posts the parameters with the given headers; subclasses add common parameters here. */
    public <T> void post(int reqId, String url, RequestParams params, Object reqObject, boolean isShowDialog, Headers.Builder headParams, TypeToken<T> type) {
        postRequest(reqId, url, params, reqObject, isShowDialog, headParams, type);
    }

    /** Sends the request as built; see {@link #post(int, String, Map, Object, boolean, TypeToken)}. */
    public <T> void postRequest(final int reqId, final String url, RequestParams params, final Object reqObject, boolean isShowDialog, Headers.Builder headParams, final TypeToken<T> type) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headParams != null) {
            request.headers(headParams.build());
        }
        final ProgressDialog dialog = isShowDialog ? showDialog() : null;
        Log.d(TAG, "post " + reqId + " " + url + " " + params.getParams());
        getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "post " + reqId + " failed: " + e);
                deliver(dialog, RESULT_ERROR, reqId, null, reqObject, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String content = null;
                HttpResult<?> result = null;
                try {
                    content = response.body() == null ? null : response.body().string();
                    Object parsed = content == null ? null : mGson.fromJson(content, type.getType());
                    if (parsed instanceof HttpResult) {
                        result = (HttpResult<?>) parsed;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "post " + reqId + " unreadable response: " + e);
                } finally {
                    response.close();
                }
                Log.d(TAG, "post " + reqId + " response " + content);
                int resultType = result == null ? RESULT_ERROR : result.isSuccess() ? RESULT_SUCCESS : RESULT_FAIL;
                deliver(dialog, resultType, reqId, content, reqObject, result);
            }
        });
    }

    private ProgressDialog showDialog() {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(final ProgressDialog dialog, final int resultType, final int reqId, final String content, final Object reqObject, final HttpResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (result != null && result.isNeedlogin()) {
                    ((AppBase) mContext.getApplicationContext()).logout();
                }
                if (mOnHttpCallBack == null) {
                    return;
                }
                if (resultType == RESULT_SUCCESS) {
                    mOnHttpCallBack.onHttpCallBack(resultType, reqId, content, reqObject, result);
                } else {
                    mOnHttpCallBack.onHttpErrorCallBack(resultType, reqId, content, reqObject, result);
                }
                mOnHttpCallBack.onHttpFinishCallBack(resultType, reqId, content, reqObject, result);
            }
        });
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * Receives the outcome of each request on the main thread.
     */
    public interface OnHttpCallBack {

        /** A response the server marked successful (resultType 1). */
        <T> void onHttpCallBack(int resultType, int reqId, String resultContent, Object reqObject, HttpResult<T> result);

        /** A failed response, or no usable response at all (result null). */
        <T> void onHttpErrorCallBack(int resultType, int reqId, String resultContent, Object reqObject, HttpResult<T> result);

        /** Called after either of the above. */
        default <T> void onHttpFinishCallBack(int resultType, int reqId, String resultContent, Object reqObject, HttpResult<T> result) {
        }
    }
}
