/*
 * Shows a two-column grid of FriendInfo videos inside a refresh layout that supports both
 * pull-to-refresh and load-more. The first load and each refresh ask for page 1 under
 * REFRESH_GET_VIDEO_DATA, load-more asks for the next page under LOAD_MORE_VIDEO_DATA, and the
 * HTTP callbacks route each reply by that id. A non-empty first page replaces the adapter data and
 * a non-empty later page is added to it. An empty later page turns load-more off until the next
 * non-empty refresh turns it back on. page rises before each load-more and drops back if it fails,
 * and the finish callback ends whichever refresh or load-more indicator is running.
 */
package com.melnorix.page.fragment.main.friend;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melnorix.R;
import com.melnorix.adapter.AdapterFriendVideo;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.FriendInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkVideoBannerActivity;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.recyclerView.itemdecoration.GridSpacingItemDecoration;

public class VideoListFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private GridLayoutManager layoutManager;
    private AdapterFriendVideo adapter;
    private int page;
    private List<FriendInfo> friendInfos;
    private List<FriendInfo> mfriendInfos;
    private static final int REFRESH_GET_VIDEO_DATA = 1000;
    private static final int LOAD_MORE_VIDEO_DATA = 1001;
    private Handler handlerData;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_friend_video;
    }

    @Override
    protected void initBase() {
        super.initBase();
        layoutManager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration is built for 2 columns to match the grid, with the new_20px
        // dimension converted to pixels for the gap.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,mContext.getResources().getDimensionPixelOffset(R.dimen.new_20px),0,true));
        // friendInfos has not been assigned yet, so the adapter is created without data, and the
        // refresh response supplies it later.
        adapter = new AdapterFriendVideo(R.layout.item_friend_video, friendInfos);
        adapter.setEmptyView(R.layout.empty_view,recyclerView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // A tap opens TalkVideoBannerActivity with the FriendInfo found at the tapped position in
        // friendInfos.
        adapter.setOnItemClickListener((adapter, view, position) -> goToActivity(TalkVideoBannerActivity.class,friendInfos.get(position)));
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;

        LogicUser.getVideoList(REFRESH_GET_VIDEO_DATA,page, getHttpHelper());
    }

    public void refreshData() { //加载刷新数据
        page = 1;
        LogicUser.getVideoList(REFRESH_GET_VIDEO_DATA,page, getHttpHelper());
    }
    public void loadMoreData(){
        // page is raised before the request so that it names the page asked for; for example,
        // after pages 1 and 2 it becomes 3, and a failed request sets it back to 2.
        page++;
        LogicUser.getVideoList(LOAD_MORE_VIDEO_DATA,page,getHttpHelper());
    }
    @Override
    public <T> void onHttpCallBack(int resultType, int reqID, String content, Object args, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqID, content, args, result);
        if (resultType == 1){
            switch (reqID){
                case REFRESH_GET_VIDEO_DATA://刷新数据
                    List<FriendInfo> list = (List<FriendInfo>) result.getResults();
                    // An empty or missing first page leaves the grid as it was.
                    if (list != null && list.size() > 0){
                        friendInfos = list;
                        if (handlerData == null){
                            // The Handler is created lazily on the callback's thread and the
                            // adapter update is posted to it, so the change runs on a later pass
                            // of that thread's looper rather than inside the callback.
                            handlerData = new Handler();
                        }
                        handlerData.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setNewData(friendInfos);
                            }
                        });
                        // Load-more is switched back on here because an empty load-more page
                        // switches it off.
                        refreshLayout.setEnableLoadMore(true);
                    }
                    break;
                case LOAD_MORE_VIDEO_DATA://加载更多数据
                    // The later page is kept in a field so that the posted task can read it when
                    // it runs.
                    mfriendInfos = (List<FriendInfo>) result.getResults();
                    if (mfriendInfos != null && mfriendInfos.size() > 0 ){
                        if (handlerData == null){
                            handlerData = new Handler();
                        }
                        handlerData.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(mfriendInfos);
                            }
                        });
                    }else {
                        refreshLayout.setEnableLoadMore(false);//不能加载更多
                    }
                    break;
            }
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqID, String content, Object args, HttpResult<T> result) {
        super.onHttpErrorCallBack(resultType, reqID, content, args, result);
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (reqID == LOAD_MORE_VIDEO_DATA){
            page--;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqID, String content, Object args, HttpResult<T> result) {
        super.onHttpFinishCallBack(resultType, reqID, content, args, result);
        // Each request id ends only its own indicator, so a finishing refresh does not stop a
        // load-more that is still running.
        switch (reqID){
            case REFRESH_GET_VIDEO_DATA:
                refreshLayout.finishRefresh();
                break;
            case LOAD_MORE_VIDEO_DATA:
                refreshLayout.finishLoadMore();
                break;
        }
    }
}
