/*
 * Declares a gift list screen over GiftList rows, setting only its title and the adapter hook that
 * the base list calls.
 */
package com.melnorix.page.activity.personal;

import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.GiftList;

import lib.frame.adapter.AdapterBaseList;

public class GiftListActivity extends BaseListActivity<GiftList> {

	

	@Override
	protected String setActionTitle() {
		return "我的礼物";
	}

	@Override
	protected AdapterBaseList<GiftList> setAdapter() {
		return null;
	}



}
