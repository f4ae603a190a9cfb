/*
 * Binds a gift message received from the other party. It shows the time, the text, the sender's
 * avatar from the message, and the gift image parsed from the message's JSON data. A click on the
 * avatar is reported to the RtmChatListener, gated on the signed-in user's sex, which is read from
 * App when the tap happens.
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

public class TargetGift extends BaseItemProvider<Message, BaseViewHolder> {

    private App mApp;
    RtmChatListener rtmChatCallListener;

    public TargetGift(App app,RtmChatListener rtmChatCallListener) {
        mApp = app;
        this.rtmChatCallListener = rtmChatCallListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        // App is taken from the context on each bind; the click handler below reads the user's sex
        // through it at tap time, not at bind time.
        mApp = (App) mContext.getApplicationContext();
        GiftList gift = GsonUtils.fromJson(data.getData(), GiftList.class);
        QMUIRadiusImageView2 mIvHead = helper.getView(R.id.item_chat_avatar);
        WgShapeImageView mIvGift = helper.getView(R.id.item_chat_wg_gift);

        helper.setText(R.id.item_chat_time, DateUtil.getFriendTime(data.getTime()))
                .setText(R.id.tv_content, data.getContent());
        // Unlike the self rows, the avatar comes from the message, which means it is the sender's.
        Glide.with(mContext).load(data.getAvatar()).into(mIvHead);
        // Gift data that cannot be parsed hides the gift image; the rest of the row is still bound.
        if (gift == null) {
            mIvGift.setVisibility(View.INVISIBLE);
        } else {
            mIvGift.setVisibility(View.VISIBLE);
            mIvGift.setUrl(gift.getPic());
        }
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header callback fires only when a listener is present and the current user's
                // sex is anything but 2; a user with sex 2 gets no reaction.
                if (rtmChatCallListener != null & !(mApp.getUserInfo().getSex() == 2)) {
                    rtmChatCallListener.clickTargetHeader();
                }
            }
        });
    }

    @Override
    public int viewType() {
        return IdConfig.TARGET_GIFT;
    }

    @Override
    public int layout() {
        return R.layout.item_rtm_chat_target_gift;
    }
}
