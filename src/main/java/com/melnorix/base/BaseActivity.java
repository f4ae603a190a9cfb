/*
 * Base activity for the app's screens. On setup it makes the status bar translucent, caches the
 * App, and subscribes to the App's live user so that subclasses receive onUserInfoChanged. It
 * builds the app's own HttpHelper lazily, reusing one instance per activity. It shows a
 * permission-explanation dialog when a known request is denied. Outside debug builds it reports
 * page start and end and resume and pause to MobclickAgent.
 */
package com.melnorix.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melnorix.R;
import com.melnorix.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import lib.frame.base.BaseFrameActivity;
import lib.frame.module.http.HttpHelper;
import lib.frame.utils.PermissionUtils;

public class BaseActivity extends BaseFrameActivity {
    /**
     * Set in initBase; null until that runs.
     */
    protected App mApp;

    @Override
    protected void initBase() {
        super.initBase();
        setTranslucentStatus();
        mApp = (App) mContext.getApplicationContext();
        // Observing with the activity as lifecycle owner means LiveData delivers only while the
        // activity is started, on the main thread, and drops the observer on destroy; a value
        // already set is delivered as soon as the activity becomes active.
        mApp.getLiveUser().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (userInfo != null) {
                    onUserInfoChanged(userInfo);
                }else{
                    // A null user, for example after it is cleared, is turned into an empty
                    // UserInfo, so overrides never need a null check.
                    onUserInfoChanged(new UserInfo());
                }
            }
        });
    }

    @Override
    protected void setTranslucentStatus() {
        // Hands the action-bar drawable to the framework's status-bar setup, then applies QMUI
        // translucency on top.
        setTranslucentStatus(R.drawable.shape_action_bar);
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * Does not call the framework's initData, so subclasses calling super.initData() reach only
     * this empty body.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void reBuildePage(Bundle savedInstanceState) {
        super.reBuildePage(savedInstanceState);
    }

    @Override
    public HttpHelper getHttpHelper() {
        // Created once, on first call, as the app's HttpHelper subclass; this activity is
        // registered as its callback so responses come back to the activity.
        if (mAsyncHttpHelper == null) {
            mAsyncHttpHelper = new com.melnorix.http.HttpHelper(mContext);
            mAsyncHttpHelper.setOnHttpCallBack(this);
        }
        return mAsyncHttpHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, so a denial of a later permission in the same request
        // shows nothing; an empty array (an interrupted request) is skipped, and request codes
        // other than 0, 1, 3 and 5 get no dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            switch (requestCode) {
                case 3:
                    PermissionUtils.showPermissionDialog(this, PermissionUtils.PermissionType.WRITE_EXTERNAL_STORAGE);
                    break;
                case 0:
                    PermissionUtils.showPermissionDialog(this, PermissionUtils.PermissionType.CAMERA);
                    break;
                case 1:
                    PermissionUtils.showPermissionDialog(this, PermissionUtils.PermissionType.RECORD_AUDIO);
                    break;
                case 5:
                    PermissionUtils.showPermissionDialog(this, PermissionUtils.PermissionType.READ_PHONE_STATE);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!App.DEBUG) {
            // TAG is the page name, so it must match the onPageEnd call in onPause for durations
            // to pair up.
            MobclickAgent.onPageStart(TAG);
            MobclickAgent.onResume(this);          //统计时长
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!App.DEBUG) {
            MobclickAgent.onPageEnd(TAG);
            MobclickAgent.onPause(this);
        }
    }

    /**
     * No-op hook for subclasses; called with a non-null user on each change while the activity is
     * active.
     */
    protected void onUserInfoChanged(UserInfo userInfo){

    }
}
