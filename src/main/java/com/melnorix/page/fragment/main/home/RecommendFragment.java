/*
 * Shows a grid-style list of UserInfo entries that are fetched page by page through
 * LogicTalk.homeTempHuoYueList, with a BlockBanner header above them. The base list fragment
 * drives the flow: initList configures the WgList, loadData sends the request for each page, and
 * the data listener unpacks a MainPageInfo. That listener passes the response's banners to
 * handleBanner and returns its list for the adapter to display. The banner stays hidden until a
 * response actually carries banners.
 */
package com.melnorix.page.fragment.main.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.melnorix.R;
import com.melnorix.base.BaseListFragment;
import com.melnorix.bean.BannerInfo;
import com.melnorix.bean.MainPageInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicTalk;
import com.melnorix.page.activity.H5PageActivityFcl;
import com.melnorix.view.block.BlockBanner;
import com.melnorix.view.item.ItemTalk;

import java.util.List;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.utils.UIHelper;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

public class RecommendFragment extends BaseListFragment<UserInfo> {
    /**
     * Interval handed to startTurning when the banner is first made visible.
     */
    private static final int BANNER_TURNING = 5000;
    private BlockBanner vBanner;
    @Override
    protected void initList(WgList<UserInfo> list) {
        list.initList(2);

        // The banner header is added here but starts GONE, so a first response without banners
        // leaves no blank space at the top.
        initBanner();
        vList.setLoadMore();
        vList.setGridSpace(getResources().getDimensionPixelOffset(R.dimen.new_8px), true);
        vList.setEmptyView(R.layout.empty_view);
    }

    @Override
    public void handleEvent(int eventId, Object[] args) {
        super.handleEvent(eventId, args);
        // 1200: reload request for a main page tab, args[0] is the tab index
        if(eventId==1200){
            int position = (int)args[0];
            if(position==0){
                vList.refresh();
            }
        }
    }

    @Override
    protected void loadData(int pageId, HttpHelper httpHelper) {
        LogicTalk.homeTempHuoYueList(0, pageId, httpHelper);
    }

    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        WgAdapter<UserInfo> vAdapter = new WgAdapter<UserInfo>(mContext) {
            @Override
            protected ItemBase<UserInfo> createItem(Context context) {
                // Every row is an ItemTalk built with the fixed long 1998L as its second argument.
                return new ItemTalk(context,1998L);
            }
        };
        return vAdapter;
    }

    @Override
    protected WgList.OnHandleDataListener<UserInfo> setOnHandleDataListener() {
        return new WgList.OnHandleDataListener<UserInfo>() {
            @Override
            public List<UserInfo> onHandleData(HttpResult data) {
                // The cast assumes this endpoint's result is a MainPageInfo, and handleBanner runs
                // on every page load, including load-more pages, before the page's list is
                // returned.
                MainPageInfo info = (MainPageInfo) HttpResult.getResults(data);
                handleBanner(info.getBanners());
                return info.getList();
            }
        };
    }

    /**
     * Returns early on a null or empty list, so a page without banners leaves the current banner
     * as it is. Otherwise it replaces the banner contents and the click handler, and every banner
     * item opens H5PageActivityFcl whatever its position.
     */
    private void handleBanner(List<BannerInfo> bannerInfoList){
        if(bannerInfoList==null||
                bannerInfoList.size()==0){
            return;
        }
        vBanner.setBannerList(bannerInfoList);
        vBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                goToActivity(H5PageActivityFcl.class);
            }
        });

        // Checking for GONE means showing the banner, starting auto-turn and sizing it to full
        // width by R.dimen.new_196px happen only on the first response that has banners. Later
        // responses only swap the banner list.
        if(vBanner.getVisibility()==View.GONE){
            vBanner.setVisibility(View.VISIBLE);
            vBanner.startTurning(BANNER_TURNING);
            UIHelper.setView(vBanner,ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.new_196px));
        }
    }

    private void initBanner(){
        // The null check reuses an existing BlockBanner if initList runs again, so the banner
        // instance and its hidden state carry over.
        if(vBanner==null){
            vBanner = new BlockBanner(mContext);
            vBanner.setVisibility(View.GONE);
        }
        vList.addHeader(vBanner);
    }

}
