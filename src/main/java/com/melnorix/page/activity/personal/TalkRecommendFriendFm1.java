/*
 * Shows the invite ranking as a paged vertical list. initData builds the adapter, requests page 1
 * with LOAD_DATA and registers a load-more listener that requests each following page with
 * LOAD_MORE. onHttpCallBack tells the two apart by request code: it replaces the list on the first
 * page and appends on later pages.
 */
package com.melnorix.page.activity.personal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorix.R;
import com.melnorix.adapter.AdapterRecommendFriend;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.Invite;
import com.melnorix.logic.LogicUser;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

/**
 * 邀请排行
 */
public class TalkRecommendFriendFm1 extends BaseFragment {

    /**
     * Request codes that onHttpCallBack uses to tell the first page from later pages.
     */
    private static final int LOAD_DATA=10001;
    private static final int LOAD_MORE=10002;
    /**
     * Page number of the last request. It starts at 1 and is raised before each load-more call, so
     * the first scroll to the end asks for page 2.
     */
    private int page=1;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    List<Invite> invites;
    AdapterRecommendFriend adapter;


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_1;

    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new AdapterRecommendFriend(R.layout.item_recom_friend, invites);
        adapter.openLoadAnimation();
        adapter.setEmptyView(R.layout.empty_view, recyclerView);
        recyclerView.setAdapter(adapter);

        LogicUser.invitepage(LOAD_DATA,page,getHttpHelper());

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                LogicUser.invitepage(LOAD_MORE,page,getHttpHelper());
            }
        }, recyclerView);
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int reqCode, String resultResponse, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(requestType, reqCode, resultResponse, reqObject, httpResult);
        // Only callbacks whose requestType is 1 are handled here. Anything else is left to the
        // base class alone.
        if(requestType== 1){
            switch (reqCode){
                case LOAD_DATA:
                    invites= (List<Invite>) httpResult.getResults();
                    // An empty or null first page leaves the adapter showing its empty view.
                    if(invites!=null&&invites.size()>0)
                    adapter.setNewData(invites);
                    break;
                case  LOAD_MORE:
                    List<Invite> list= (List<Invite>) httpResult.getResults();
                    if(list!=null&&list.size()>0){
                        invites.addAll(list);
                        adapter.setNewData(invites);
                    }else{
                        // An empty or null later page turns load-more off, so no further pages are
                        // requested.
                        adapter.setEnableLoadMore(false);
                    }

                    break;
            }
        }
    }
}
