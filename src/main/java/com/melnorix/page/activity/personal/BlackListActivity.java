/*
 * Shows the blacklist on top of the shared paged-list base, with a divider and an empty view.
 * Pages are requested with request id 0, and removing any entry reloads the list instead of
 * editing it in place.
 */
package com.melnorix.page.activity.personal;

import com.melnorix.R;
import com.melnorix.adapter.AdapterBlackList;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgList;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.module.http.HttpHelper;

public class BlackListActivity extends BaseListActivity<UserInfo> {

    /**
     * Keeps the list widget that initList received.
     */
    private WgList<UserInfo> list;

    @Override
    protected String setActionTitle() {
        return getString(R.string.a_black_title);
    }

    @Override
    protected boolean isDefaultDivider() {
        return true;
    }

    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        return new AdapterBlackList(this, new AdapterBlackList.ListenerRemove() {
            @Override
            public void remove(int pos) {
                // The removed row's position is not used; the list is refreshed from the server.
                loadData();
            }
        });
    }

    @Override
    protected void loadData(int page, HttpHelper httpHelper) {
        super.loadData(page, httpHelper);
        // Request id 0 marks this as a list page load.
        LogicUser.getBlackList(0, page, httpHelper);
    }

    @Override
    protected void initList(WgList<UserInfo> vList) {
        super.initList(vList);
        list = vList;
        vList.setEmptyView(R.layout.empty_view);
        vList.setLoadMore();
    }
}
