/*
 * Shows a paged list of visitors using the list base class, which calls loadData for each page and
 * fills mList. The uid handed in through handleObject is sent with every browseList request. It
 * also decides whether tapping a row opens that visitor's details.
 */
package com.melnorix.page.activity.personal;

import android.content.Context;
import android.os.Bundle;

import com.melnorix.R;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.view.item.ItemVisitor;
import com.melnorix.view.widget.WgList;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.item.ItemBase;

/**
 * 访客列表页面
 */

public class VisitorActivity extends BaseListActivity<UserInfo> {

    /**
     * Stays 0 unless handleObject receives a uid. objects[0] must be a boxed Long, or the cast
     * throws.
     */
    private long mUid;

    @Override
    public void handleObject(String key, Object... objects) {
        super.handleObject(key, objects);
        if (null != objects && objects.length > 0) {
            mUid = (long) objects[0];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setActionTitle() {
        return getString(R.string.a_visitor_title);
    }

    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        return new WgAdapter<UserInfo>(mContext) {
            @Override
            protected ItemBase<UserInfo> createItem(Context mContext) {
                return new ItemVisitor(mContext).setCallBack((id,pos,objects)->{
                    // Tapping a visitor opens TalkDetailsActivity with that visitor's uid only
                    // when no uid was passed in. When a uid is set, taps do nothing.
                    if (mUid == 0) {
                        goToActivity(TalkDetailsActivity.class,mList.get(pos).getUid());
                    }
                });
            }
        };
    }

    @Override
    protected void initList(WgList<UserInfo> list) {
        super.initList(list);
        list.setEmptyView(R.layout.empty_view);
        list.setLoadMore();
    }

    @Override
    protected void loadData(int page, HttpHelper helper) {
        super.loadData(page, helper);
        // Sends the page given by the base class along with mUid.
        LogicUser.browseList(0,mUid,page,helper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isDefaultDivider() {
        return true;
    }
}
