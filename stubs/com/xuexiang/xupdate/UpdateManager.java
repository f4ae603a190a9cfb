/*
 * Stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls: one
 * update check, fetched through the app's IUpdateHttpService and parsed as XUpdate's default JSON.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * One update check, built by XUpdate.newBuild. update() requests the url, reads
 * {Code, Msg, UpdateStatus (0 none, 1 optional, 2 forced), VersionCode, VersionName,
 * ModifyContent, DownloadUrl}, and either reports CHECK_NO_NEW_VERSION (or another error) to the
 * failure listener or shows a prompt on the screen. The prompt's update button opens DownloadUrl
 * in the browser; a forced update cannot be dismissed.
 */
public class UpdateManager {
    private static final String TAG = "XUpdate";

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mUpdateUrl;
    private int mThemeColor;

    UpdateManager(Context context) {
        mContext = context;
    }

    public UpdateManager updateUrl(String updateUrl) {
        mUpdateUrl = updateUrl;
        return this;
    }

    /**
     * Colour of the prompt's update button.
     */
    public UpdateManager themeColor(int themeColor) {
        mThemeColor = themeColor;
        return this;
    }

    public void update() {
        final XUpdate xUpdate = XUpdate.get();
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(result);
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        xUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable)));
                    }
                });
            }
        };
        if (xUpdate.isDebug()) {
            Log.d(TAG, "checking " + mUpdateUrl);
        }
        if (xUpdate.isGet()) {
            xUpdate.getHttpService().asyncGet(mUpdateUrl, new HashMap<String, Object>(), callback);
        } else {
            xUpdate.getHttpService().asyncPost(mUpdateUrl, new HashMap<String, Object>(), callback);
        }
    }

    private void onResponse(String json) {
        XUpdate xUpdate = XUpdate.get();
        if (xUpdate.isDebug()) {
            Log.d(TAG, "response " + json);
        }
        if (TextUtils.isEmpty(json)) {
            xUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_JSON_EMPTY, "empty response"));
            return;
        }
        UpdateEntity entity;
        try {
            entity = parseJson(json);
        } catch (JSONException e) {
            xUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, e.getMessage()));
            return;
        }
        if (entity == null) {
            return;
        }
        if (!entity.isHasUpdate()) {
            xUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version"));
            return;
        }
        showPrompt(entity);
    }

    /**
     * Returns null (after reporting CHECK_PARSE) when Code is not 0. An update exists when
     * UpdateStatus is not 0 and VersionCode is above the installed version code.
     */
    private UpdateEntity parseJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (object.optInt("Code", -1) != 0) {
            XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, object.optString("Msg")));
            return null;
        }
        int status = object.optInt("UpdateStatus");
        int versionCode = object.optInt("VersionCode");
        return new UpdateEntity()
                .setHasUpdate(status != 0 && versionCode > installedVersionCode())
                .setForce(status == 2)
                .setVersionName(object.optString("VersionName"))
                .setUpdateContent(object.optString("ModifyContent"))
                .setDownloadUrl(object.optString("DownloadUrl"));
    }

    private int installedVersionCode() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showPrompt(final UpdateEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
        if (!entity.isForce()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (mThemeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
        }
    }
}
