/*
 * A paged list of Judge items, titled from the a_message_zan string, with an empty view and
 * load-more turned on. For each page number the base list asks for, LogicUser.lvconlist is called
 * with request id 0. Tapping a row opens TalkDetailsActivity with that row's uid.
 */
package com.melnorix.page.activity.personal;

import android.content.Context;
import android.os.Bundle;

import com.melnorix.R;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.Judge;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.view.item.ItemLvcon;
import com.melnorix.view.widget.WgList;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.item.ItemBase;

public class LvconActivity extends BaseListActivity<Judge> {

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String setActionTitle() {
		return getString(R.string.a_message_zan);
	}

	@Override
	protected AdapterBaseList<Judge> setAdapter() {
		return new WgAdapter<Judge>(mContext) {

			@Override
			protected ItemBase<Judge> createItem(Context context) {
				return new ItemLvcon(context).setCallBack((id, position, objects) -> {
					// The tapped row is found in mList by position, and its uid is passed as a
					// Long.
					goToActivity(TalkDetailsActivity.class, Long.valueOf(mList.get(position).getUid()));
				});
			}
		};

	}
	@Override
	protected void initList(WgList<Judge> list) {
		super.initList(list);
		list.setEmptyView(R.layout.empty_view);
		list.setLoadMore();
	}

	@Override
	protected void loadData(int curPage, HttpHelper helper) {
		super.loadData(curPage, helper);
		// The base list supplies curPage and the helper; request id 0 is what this call uses.
		LogicUser.lvconlist(0, curPage, helper);
	}

	

	@Override
	protected boolean isDefaultDivider() {
		return true;
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
