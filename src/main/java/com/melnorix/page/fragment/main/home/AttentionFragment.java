/*
 * Shows a paged list of user entries fetched through LogicTalk.homeTempFollowList, each drawn as
 * an ItemTalk row. The base list fragment passes the last id to loadData, and the handle-data
 * listener pulls the rows out of the MainPageInfo result. The list reloads on every resume, and
 * also when event 1200 carries the state code that matches the current user's sex.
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

public class AttentionFragment extends BaseListFragment<UserInfo> {
    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        return new WgAdapter<UserInfo>(mContext) {
            @Override
            protected ItemBase<UserInfo> createItem(Context context) {
                return new ItemTalk(context);
            }
        };
    }

    @Override
    protected WgList.OnHandleDataListener<UserInfo> setOnHandleDataListener() {
        // Casts the response results to MainPageInfo and uses its list as the rows for this page.
        return httpResult -> ((MainPageInfo)HttpResult.getResults(httpResult)).getList();
    }

    @Override
    public void handleEvent(int type, Object[] objects) {
        super.handleEvent(type, objects);
        // refresh when the event's state code matches the current user's sex
        if (type == 1200){
            // For example, a user with sex 1 refreshes on event 1200 with code 2, and any other
            // user refreshes on code 3. The code is read by casting objects[0] to Integer.
            if (mApp.getUserInfo().getSex() == 1){
                if ((Integer)objects[0] == 2){
                    vList.refresh();
                }
            }else {
                if ((Integer)objects[0] == 3){
                    vList.refresh();
                }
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
        // The first argument is fixed at 0, and lastId carries the paging position handed in by
        // the base list.
        LogicTalk.homeTempFollowList(0, lastId, httpHelper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // vList may not exist yet if the fragment resumes before its list is set up, so the null
        // check prevents a refresh call on it.
        if (vList != null){
            vList.refresh();
        }
    }
}
