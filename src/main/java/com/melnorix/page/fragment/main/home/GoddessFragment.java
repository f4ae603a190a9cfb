/*
 * Shows a paged list of user entries from LogicTalk.goddessList as ItemTalk rows built with an
 * extra 1999L argument. Rows are unwrapped from the MainPageInfo result. The list reloads when
 * event 1200 carries code 1, whatever the current user's sex.
 */
package com.melnorix.page.fragment.main.home;

import android.content.Context;

import com.melnorix.R;
import com.melnorix.base.BaseListFragment;
import com.melnorix.bean.MainPageInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicTalk;
import com.melnorix.view.item.ItemTalk;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 描述：女神页面
 */
public class GoddessFragment extends BaseListFragment<UserInfo> {
    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        return new WgAdapter<UserInfo>(mContext) {
            @Override
            protected ItemBase<UserInfo> createItem(Context context) {
                // Unlike the follow list, each row here is built with the extra value 1999L.
                return new ItemTalk(context, 1999L);
            }
        };
    }

    @Override
    protected WgList.OnHandleDataListener<UserInfo> setOnHandleDataListener() {
        // Casts the response results to MainPageInfo and uses its list as this page's rows.
        return httpResult -> ((MainPageInfo)HttpResult.getResults(httpResult)).getList();
    }

    @Override
    public void handleEvent(int type, Object[] objects) {
        super.handleEvent(type, objects);
        // The event code is read by casting objects[0] to Integer, and only code 1 triggers a
        // refresh.
        if (type == 1200){
            if ((Integer)objects[0] == 1){
                vList.refresh();
            }
        }
    }

    @Override
    protected void initList(WgList<UserInfo> wgList) {
        wgList.initList(2);
        vList.setLoadMore();
        vList.setGridSpace(getResources().getDimensionPixelOffset(R.dimen.new_8px), true);
        vList.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected void loadData(int lastId, HttpHelper httpHelper) {
        // The first argument is fixed at 0, and lastId carries the paging position from the base
        // list.
        LogicTalk.goddessList(0, lastId, httpHelper);
    }
}
