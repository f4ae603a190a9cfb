/*
 * Extends the framework list fragment with app behaviour. It caches the App in initView,
 * subscribes to the live user in onActivityCreated, and supplies the app's WgList subclass. Its
 * HttpHelper is created through App.createHttpHelper.
 */
package com.melnorix.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.melnorix.bean.UserInfo;

import lib.frame.module.http.HttpHelper;
import lib.frame.view.recyclerView.WgList;

public abstract class BaseListFragment<T> extends lib.frame.base.BaseListFragment<T> {

    protected App mApp;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mApp must already be set by initView here, or this call fails with a null reference.
        mApp.getLiveUser().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (userInfo != null) {
                    onUserInfoChanged(userInfo);
                }else{
                    // A null user becomes an empty UserInfo, so overrides always get an object.
                    onUserInfoChanged(new UserInfo());
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mApp = (App) mContext.getApplicationContext();
    }

    @Override
    protected WgList<T> createList() {
        // The app widget is returned as the framework WgList type, which its declared return type
        // requires it to extend.
        return new com.melnorix.view.widget.WgList<T>(mContext);
    }

    @Override
    public HttpHelper getHttpHelper() {
        if (mAsyncHttpHelper == null) {
            // Unlike the other bases, the helper comes from the App, so mApp must be set before
            // the first request.
            mAsyncHttpHelper = mApp.createHttpHelper(mContext);
            mAsyncHttpHelper.setOnHttpCallBack(this);
        }
        return mAsyncHttpHelper;
    }

    protected void onUserInfoChanged(UserInfo userInfo){

    }
}
