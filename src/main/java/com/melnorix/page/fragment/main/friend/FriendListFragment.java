/*
 * Shows a friend feed screen made of three lists: a paged list of FriendInfo entries with
 * pull-to-refresh and load-more, a horizontal strip of HotInfo items, and a horizontal strip of
 * hot videos. loadData sends two requests together, the feed page and the hot data, and the HTTP
 * callbacks route each response by its request id to the list it fills. mCurPage is shared by the
 * refresh, load-more and error paths: it goes up before a load-more request and comes back down if
 * that request fails. The finish callback then clears the refresh indicator or the load view for
 * the feed requests.
 */
package com.melnorix.page.fragment.main.friend;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnorix.R;
import com.melnorix.adapter.AdapterHotVideo;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.FriendInfo;
import com.melnorix.bean.HotInfo;
import com.melnorix.bean.ResXuan;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkVideoBannerActivity;
import com.melnorix.view.item.ItemFriend;
import com.melnorix.view.item.ItemHot;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.recyclerView.WgList;

public class FriendListFragment extends BaseFragment implements AdapterHotVideo.OnItemClickListener {

    @BindView(R.id.fm_friend_list_list)
    private WgList<FriendInfo> vList;
    @BindView(R.id.fm_friend_list_hot)
    private RecyclerView vHot;//热销
    @BindView(R.id.fm_friend_list_hot_video)
    private androidx.recyclerview.widget.RecyclerView vHotVideo ;//热门视频
    private AdapterHotVideo adapterHotVideo;
    /**
     * Request ids sent with each call and matched in the callbacks; each request kind needs its
     * own value so its response reaches the right branch.
     */
    private static final int FRIEND_LIST = 1001;
    private static final int MORE_FRIEND_LIST = 1003;
    private static final int INFO_XUAN_RES = 1002;
    private static final int OTHER_INFO = 1004;
    private ResXuan resXuan;
    private List<FriendInfo> friendInfos = new ArrayList<>();
    private List<FriendInfo> friendInfos_video = new ArrayList<>();
    private int mCurPage = 1;
    private List<HotInfo> hotInfos = new ArrayList<>();

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_friend_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // The hot-video adapter starts on the empty friendInfos_video list, with this fragment as
        // its click listener so a tap lands in onItemClick; the INFO_XUAN_RES response later swaps
        // in the server list.
        adapterHotVideo = new AdapterHotVideo(R.layout.item_hot_video,friendInfos_video,this);
        adapterHotVideo.openLoadAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        vHotVideo.setLayoutManager(layoutManager);
        // In a horizontal list this decoration draws white vertical gaps of new_10px between the
        // video items.
        vHotVideo.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.new_10px)
                .build());
        vHotVideo.setAdapter(adapterHotVideo);

        vHot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        vHot.setAdapter(new WgAdapter<HotInfo>(mContext) {
            @Override
            protected ItemBase<HotInfo> createItem(Context context) {
                return new ItemHot(context);
            }
        });

        vList.setDividerDecration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.grey)
                .sizeResId(R.dimen.new_20px)
                .build());
        // Feed rows are built as ItemFriend views bound to the hosting activity.
        vList.setAdapter(new WgAdapter<FriendInfo>(mContext) {
            @Override
            protected ItemBase<FriendInfo> createItem(Context context) {
                return new ItemFriend(context, getActivity(),0);
            }
        });
        vList.setPage(mCurPage);
        vList.setLoadMore(new RecyclerView.OnRecyclerViewListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request so that it names the page being asked
                // for; for example, with two pages shown mCurPage becomes 3, and if that call
                // fails the error callback puts it back to 2.
                mCurPage++;
                LogicUser.getDynamic(MORE_FRIEND_LIST, mCurPage, getHttpHelper());
            }
        });
        vList.setRefresh(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and reruns loadData, so the hot strips are fetched
                // again along with the first feed page.
                mCurPage = 1;
                loadData();
            }
        });
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqID, String content, Object args, HttpResult<T> result) {
        super.onHttpErrorCallBack(resultType, reqID, content, args, result);
        // A load-more that did not succeed gives its page back, so the next load-more asks for it again.
        if (reqID == MORE_FRIEND_LIST) {
            mCurPage--;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqID, String content, Object args, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqID, content, args, result);
        // A null result leaves every list untouched, and only resultType 1 below is treated as
        // data to show.
        if (result == null) {
            return;
        }
        if(resultType == 1){
            switch (reqID){
                case INFO_XUAN_RES://请求热销
                    // Both strips come from one ResXuan object, and each is refreshed only when
                    // its list is present, so a missing part keeps whatever that strip showed
                    // before.
                    resXuan = (ResXuan) result.getResults();
                    hotInfos = resXuan.getHot();
                    friendInfos_video = resXuan.getHotVideo();
                    if (hotInfos != null){
                        ((WgAdapter) vHot.getAdapter()).setList(hotInfos);
                    }
                    if (friendInfos_video != null){
                        adapterHotVideo.setNewData(friendInfos_video);
                    }
                    break;
                case FRIEND_LIST:
                    // A first-page response replaces friendInfos, so later load-more pages are
                    // appended to this list.
                    friendInfos = (List<FriendInfo>) result.getResults();
                    vList.handleData(friendInfos);
                    break;
                case MORE_FRIEND_LIST: //加载更多
                    // Only a non-empty page is appended, and the whole grown list is handed back
                    // to vList; for example, 10 rows plus a page of 10 gives 20. An empty or
                    // absent page just hides the load view and adds nothing.
                    if (result.getResults() != null && ((List<FriendInfo>) result.getResults()).size() > 0) {
                        friendInfos.addAll( (List<FriendInfo>) result.getResults());
                        vList.handleData(friendInfos);
                    } else {
                        vList.hideLoadView();
                    }
                    break;
            }
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqID, String content, Object args, HttpResult<T> result) {
        super.onHttpFinishCallBack(resultType, reqID, content, args, result);
        // INFO_XUAN_RES has no case here because only the feed uses the refresh indicator and the
        // load view.
        switch (reqID){
            case FRIEND_LIST:
                vList.setRefreshing(false);
                break;
            case MORE_FRIEND_LIST:
                vList.hideLoadView();
                break;
        }
    }

    @Override
    protected void loadData() {
        // The callbacks route each response by its id, so the code does not depend on which of
        // these two requests answers first.
        LogicUser.getDynamic(FRIEND_LIST, mCurPage, getHttpHelper());
        LogicUser.getXuanAndRes(INFO_XUAN_RES, getHttpHelper());
    }

    @Override
    public void onItemClick(FriendInfo info) {
        goToActivity(TalkVideoBannerActivity.class,info);//进入详情
    }
}
