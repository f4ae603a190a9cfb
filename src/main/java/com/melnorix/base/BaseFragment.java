/*
 * Fragment counterpart of BaseActivity. It caches the App, subscribes to the App's live user in
 * onActivityCreated, and forwards each change to onUserInfoChanged with a non-null UserInfo. It
 * also lazily builds one app-specific HttpHelper per fragment.
 */
package com.melnorix.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.melnorix.bean.UserInfo;

import lib.frame.base.BaseFrameFragment;
import lib.frame.module.http.HttpHelper;

public class BaseFragment extends BaseFrameFragment {

    public App mApp;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mApp = (App) mContext.getApplicationContext();
        // The fragment itself, not its view, is the lifecycle owner, so the subscription lasts
        // until the fragment is destroyed rather than until its view is.
        mApp.getLiveUser().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (userInfo != null) {
                    onUserInfoChanged(userInfo);
                }else{
                    onUserInfoChanged(new UserInfo());
                }
            }
        });
    }

    @Override
    protected void initBase() {
        super.initBase();
        // mApp is assigned both here and in onActivityCreated, so whichever runs first leaves it
        // set.
        mApp = (App) mContext.getApplicationContext();
    }

    @Override
    public HttpHelper getHttpHelper() {
        // Built once, with this fragment as callback, and reused afterwards.
        if (mAsyncHttpHelper == null) {
            mAsyncHttpHelper = new com.melnorix.http.HttpHelper(mContext);
            mAsyncHttpHelper.setOnHttpCallBack(this);
        }
        return mAsyncHttpHelper;
    }

    protected void onUserInfoChanged(UserInfo userInfo){

    }
}
