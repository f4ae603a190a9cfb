/*
 * Shows a paged two-column grid of users loaded from LogicTalk.nvGoddessList, with a banner
 * header, building each cell as an ItemTalk with an extra long argument. Each page reply is a
 * MainPageInfo: banners go to the header through handleBanner and the list becomes the page's
 * rows. The banner stays hidden until the first reply that has banners, then is shown, started and
 * sized once. The list reloads only on event 1200 whose first argument is 2, not on resume.
 */
package com.melnorix.page.fragment.main.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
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

/**
 * 女神
 */

public class NVGoddessFragment extends BaseListFragment<UserInfo> {
	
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
				return new ItemTalk(context, 1999L);
			}
		};
	}
	
	@Override
	protected WgList.OnHandleDataListener<UserInfo> setOnHandleDataListener() {
		// Runs for each page reply, so every loaded page can also update the banner.
		return httpResult -> {
			MainPageInfo mainPageInfo = HttpResult.getResults(httpResult);
			handleBanner(mainPageInfo.getBanners());
			return mainPageInfo.getList();
		};
	}
	
	@Override
	public void handleEvent(int eventType, Object[] event) {
		super.handleEvent(eventType, event);
		// The first event argument is cast to Integer, so a non-Integer value throws. Only 2
		// refreshes this tab.
		if (eventType == 1200 && ((Integer) event[0]) == 2) {
			vList.refresh();
		}
	}
	
	@Override
	protected void initList(WgList<UserInfo> mVList) {
		// Two columns, with spacing applied just after.
		mVList.initList(2);
		vList.setLoadMore();
		vList.setGridSpace(getResources().getDimensionPixelOffset(R.dimen.new_8px), true);
		// 置顶
		QMUIAlphaButton qmuiAlphaButton = new QMUIAlphaButton(mContext);
		qmuiAlphaButton.setBackgroundResource(R.mipmap.talk_icon_zhi_ding);
		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.new_220px);
		int high = mContext.getResources().getDimensionPixelOffset(R.dimen.new_72px);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, high);
		params.topMargin = vList.getHeight() / 2;
		params.leftMargin = vList.getWidth() / 2;
		vList.setEmptyView(R.layout.empty_view);
		// The banner header is added after the empty view is set. initBanner creates it only on
		// the first call.
		initBanner();
	}
	
	@Override
	protected void loadData(int page, HttpHelper httpHelper) {
		LogicTalk.nvGoddessList(0, page, httpHelper);
	}
	
	private void handleBanner(List<BannerInfo> bannerInfos) {
		// A null or empty banner list changes nothing, so the header stays hidden until some reply
		// carries banners.
		if (bannerInfos != null && bannerInfos.size() != 0) {
			vBanner.setBannerList(bannerInfos);
			// Only the first reply with banners shows, starts and sizes the header. Later ones
			// just replace its list.
			if (vBanner.getVisibility() == View.GONE) {
				vBanner.setVisibility(View.VISIBLE);
				vBanner.startTurning(BANNER_TURNING);
				UIHelper.setView(vBanner, -1, getResources().getDimensionPixelOffset(R.dimen.new_196px));
			}
		}
	}
	
	private void initBanner() {
		// Created once and hidden, so a repeated initList reuses the same banner view.
		if (vBanner == null) {
			vBanner = new BlockBanner(mContext);
			vBanner.setVisibility(View.GONE);
		}
		vList.addHeader(vBanner);
	}
}
