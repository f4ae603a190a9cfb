/*
 * Shows the user's own invites: an invite count, an amount and a paged list of invited users. The
 * first request, LOAD_DATA for page 1, fills the two text views and the list from one InviteRoot
 * result. Each load-more request raises page and asks for the next page with LOAD_MORE, and that
 * page's list is appended to the same invites list. Results are only handled for requestType 1.
 */
package com.melnorix.page.activity.personal;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorix.R;
import com.melnorix.adapter.AdapterRecommendFriend2;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.Invite;
import com.melnorix.bean.InviteRoot;
import com.melnorix.logic.LogicUser;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

/**
 * 我的邀请
 */
public class TalkRecommendFriendFm2 extends BaseFragment {

    private static final int LOAD_DATA=10001;
    private static final int LOAD_MORE=10002;
    /**
     * Starts at 1 and is raised before every load-more request, so the first request for more asks
     * for page 2.
     */
    private int page=1;
    InviteRoot inviteRoot;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.textView16)
    TextView tvCount;
    @BindView(R.id.textView12)
    TextView tvMoney;

    List<Invite> invites;
    AdapterRecommendFriend2 adapter;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_2;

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
        // The adapter is handed this empty list so it has data to bind before the first response
        // arrives.
        invites=new ArrayList<>();
        adapter = new AdapterRecommendFriend2(R.layout.item_recom_friend2, invites);
        adapter.openLoadAnimation();
        adapter.setEmptyView(R.layout.empty_view, recyclerView);
        recyclerView.setAdapter(adapter);

        LogicUser.myinvitepage(LOAD_DATA,page,getHttpHelper());

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                LogicUser.myinvitepage(LOAD_MORE,page,getHttpHelper());
            }
        }, recyclerView);
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int reqCode, String resultResponse, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(requestType, reqCode, resultResponse, reqObject, httpResult);
        if(requestType== 1){
            switch (reqCode){
                case LOAD_DATA:
                    inviteRoot= (InviteRoot) httpResult.getResults();
                    // A null result skips updating the counts and the list, leaving the empty view
                    // in place.
                    if(inviteRoot==null)return;
                    tvCount.setText(inviteRoot.getCount());
                    tvMoney.setText(inviteRoot.getMoney());
                    // invites is replaced by the server's list here, so later pages are appended
                    // to that list rather than to the one created in initData.
                    invites=inviteRoot.getList();
                    if(invites!=null&&invites.size()>0){
                        adapter.setNewData(invites);
                    }
                    break;
                case  LOAD_MORE:
                    inviteRoot= (InviteRoot) httpResult.getResults();
                    if(inviteRoot==null)return;
                    List<Invite> list= inviteRoot.getList();
                    if(list!=null&&list.size()>0){
                        // The whole list is passed back to setNewData so the adapter rebinds with
                        // the new rows at the end.
                        invites.addAll(list);
                        adapter.setNewData(invites);
                    }else{
                        // An empty page ends paging by turning load-more off.
                        adapter.setEnableLoadMore(false);
                    }
                    break;
            }
        }
    }
}
