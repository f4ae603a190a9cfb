/*
 * Binds a chat row for a gift message sent by the signed-in user. It fills in the time, the text
 * and the user's own avatar taken from App, plus a gift image parsed from the message's JSON data.
 * viewType and layout tie the row to its type id and its layout resource, and convert fills the
 * row on each bind.
 */
package com.melnorix.adapter.provider;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.GiftList;
import com.melnorix.bean.rtms.Message;
import com.melnorix.util.GsonUtils;

import lib.frame.utils.DateUtil;
import lib.frame.view.widget.WgShapeImageView;

public class SelfGift extends BaseItemProvider<Message, BaseViewHolder> {
    private App mApp;

    public SelfGift(App app) {
        mApp = app;
    }

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {

        // The App is read again from the context on every bind, replacing whatever the constructor
        // was given.
        mApp = (App)mContext.getApplicationContext();
        GiftList gift = GsonUtils.fromJson(data.getData(),GiftList.class);
        QMUIRadiusImageView2 mIvHead = helper.getView(R.id.item_chat_avatar);
        WgShapeImageView mIvGift = helper.getView(R.id.item_chat_wg_gift);

        helper.setText(R.id.item_chat_time, DateUtil.getFriendTime(data.getTime()))
                .setText(R.id.tv_content, data.getContent());
        Glide.with(mContext).load(mApp.getUserInfo().getAvatar()).into(mIvHead);
        // Gift data that cannot be parsed hides the gift image; the rest of the row is still bound.
        if (gift == null) {
            // INVISIBLE rather than GONE keeps the image's space, so the row keeps the same size
            // whether or not the gift parses.
            mIvGift.setVisibility(View.INVISIBLE);
        } else {
            mIvGift.setVisibility(View.VISIBLE);
            mIvGift.setUrl(gift.getPic());
        }

    }

    @Override
    public int viewType() {
        return IdConfig.SELF_GIFT;
    }

    @Override
    public int layout() {
        return R.layout.item_rtm_chat_self_gift;
    }
}
