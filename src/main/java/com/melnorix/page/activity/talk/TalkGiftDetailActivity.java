/*
 * Shows a paged list of gifts received in temporary chats, built on BaseListActivity, which calls
 * setAdapter, initList and loadData. Each row is an ItemDtailGift whose callback opens
 * TalkDetailActivity for the uid of the row at the reported position.
 */
package com.melnorix.page.activity.talk;

import android.content.Context;

import com.melnorix.R;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.DetailGiftInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemDtailGift;
import com.melnorix.view.widget.WgList;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.item.ItemBase;

//说明:临时会话收到的礼物详情
public class TalkGiftDetailActivity extends BaseListActivity<DetailGiftInfo> {

    //设置标题
    @Override
    protected String setActionTitle() {
        return getString(R.string.a_talk_gift_detail_title);
    }

    //设置适配器
    @Override
    protected AdapterBaseList<DetailGiftInfo> setAdapter() {
        return new WgAdapter<DetailGiftInfo>(mContext) {
            @Override
            protected ItemBase<DetailGiftInfo> createItem(Context context) {
                ItemDtailGift mItemDtailGift = new ItemDtailGift(context);
                mItemDtailGift.setCallBack((id, pos, objects) -> {
                    // The uid is passed to goToActivity as a Long.
                    goToActivity(TalkDetailActivity.class, null, Long.valueOf(mList.get(pos).getUid()));
                });
                return mItemDtailGift;
            }
        };
    }

    //请求数据
    @Override
    protected void loadData(int pageIndex, HttpHelper httpHelper) {
        super.loadData(pageIndex, httpHelper);
        // The gift list request is sent with request id 0.
        LogicUser.getTempAccepteGiftList(0, httpHelper);
    }

    //说明:初始化显示
    @Override
    protected void initList(WgList<DetailGiftInfo> wgList) {
        super.initList(wgList);
        wgList.setEmptyView(R.layout.empty_view);//初始化为中间的空布局
    }

    @Override
    protected boolean isDefaultDivider() {
        // Turns off the base list's default divider.
        return false;
    }
}
