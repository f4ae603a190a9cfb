/*
 * Lists UserInfo call records as ItemCall rows, loading pages through LogicUser.getCallList with
 * load more enabled. isLazy is overridden to return false for this fragment.
 */
package com.melnorix.page.fragment.main.msg;

import android.content.Context;

import com.melnorix.base.BaseListFragment;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemCall;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

public class CallFragment extends BaseListFragment<UserInfo> {


    @Override
    protected void initList(WgList<UserInfo> vList) {
        vList.setLoadMore();
    }

    @Override
    protected void loadData(int pageId, HttpHelper httpHelper) {
        // Without a logged-in user, no request is sent and the refresh indicator is switched off
        // so it does not keep spinning.
        if(mApp.isLogin()){
            LogicUser.getCallList(0,
                    pageId, httpHelper);
        }else {
            vList.setRefreshing(false);
        }
    }

    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        WgAdapter<UserInfo> wgAdapter = new WgAdapter<UserInfo>(mContext) {
            @Override
            protected ItemBase<UserInfo> createItem(Context context) {
                return new ItemCall(context);
            }
        };
        return wgAdapter;
    }

    @Override
    protected boolean isLazy() {
        return false;
    }
}
