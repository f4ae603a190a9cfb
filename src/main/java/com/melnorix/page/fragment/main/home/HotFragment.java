/*
 * Shows a paged two-column grid of users loaded from LogicTalk.homeTempHuoYueList, with a banner
 * header above it. Each page reply is a MainPageInfo: its banners go to the header through
 * handleBanner and its list becomes the page's rows. The banner stays hidden until the first reply
 * with banners, then becomes visible, starts turning and gets its height. The list reloads on
 * every resume and on event 1200 whose first argument is 0.
 */
package com.melnorix.page.fragment.main.home;

import android.content.Context;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.BaseListFragment;
import com.melnorix.bean.BannerInfo;
import com.melnorix.bean.MainPageInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicTalk;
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

public class HotFragment extends BaseListFragment<UserInfo> {
	
	/**
	 * Value passed to startTurning when the banner first becomes visible.
	 */
	private static final int BANNER_TURNING = 5000;
	
	private BlockBanner vBanner;
	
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
		// Runs for each page reply, so every page also updates the banner list.
		return httpResult -> {
			MainPageInfo mainPageInfo = HttpResult.getResults(httpResult);
			handleBanner(mainPageInfo.getBanners());
			return mainPageInfo.getList();
		};
	}
	
	@Override
	protected void initList(WgList<UserInfo> mVList) {
		// Two columns, with grid spacing set below.
		mVList.initList(2);
		initBanner();
		vList.setLoadMore();
		vList.setGridSpace(getResources().getDimensionPixelOffset(R.dimen.new_8px), true);
		vList.setEmptyView(R.layout.empty_view);
	}
	
	@Override
	protected void loadData(int page, HttpHelper httpHelper) {
		LogicTalk.homeTempHuoYueList(0, page, httpHelper);
	}
	
	private void handleBanner(List<BannerInfo> bannerInfos) {
		// A null or empty banner list leaves the header as it is, hidden if it has never been
		// shown.
		if (bannerInfos != null && bannerInfos.size() != 0) {
			vBanner.setBannerList(bannerInfos);
			// The GONE check makes showing, starting and sizing happen once. Later replies only
			// swap the banner list.
			if (vBanner.getVisibility() == View.GONE) {
				vBanner.setVisibility(View.VISIBLE);
				vBanner.startTurning(BANNER_TURNING);
				UIHelper.setView(vBanner, -1, getResources().getDimensionPixelOffset(R.dimen.new_196px));
			}
		}
	}
	
	@Override
	public void handleEvent(int eventType, Object[] event) {
		super.handleEvent(eventType, event);
		// The first event argument is cast to Integer, so a non-Integer value throws. Only 0
		// refreshes this tab.
		if (eventType == 1200 && ((Integer) event[0]) == 0) {
			vList.refresh();
		}
	}
	
	private void initBanner() {
		// The banner is created only once and starts hidden, so handleBanner decides when it
		// appears.
		if (vBanner == null) {
			vBanner = new BlockBanner(mContext);
			vBanner.setVisibility(View.GONE);
		}
		vList.addHeader(vBanner);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (null != vList) {
			vList.refresh();
		}
	}
}
