/*
 * Binds a video-call row from the other party with two click targets. The video holder starts a
 * call with the message's user id, and the avatar fires the header callback. Both go to the
 * RtmChatListener given at construction and do nothing when it is null.
 */
package com.melnorix.adapter.provider;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.rtms.Message;
import com.melnorix.view.item.ItemChatBothTargetVideo;

import lib.frame.utils.DateUtil;

public class TargetVideo extends BaseProvider {

    /**
     * This mApp stays as the constructor set it, because this convert never reads it again from
     * the context.
     */
    private App mApp;
    RtmChatListener rtmChatCallListener;

    public TargetVideo(App app,RtmChatListener rtmChatCallListener) {
        mApp = app;
        this.rtmChatCallListener = rtmChatCallListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        QMUIRadiusImageView2 mIvHead = helper.getView(R.id.item_chat_avatar);
        ItemChatBothTargetVideo mVTargetVideo = helper.getView(R.id.item_chat_video_holder);

        helper.setText(R.id.item_chat_time, DateUtil.getFriendTime(data.getTime()));
        Glide.with(mContext).load(data.getAvatar()).into(mIvHead);

        // The listener is set again on every bind so a recycled holder uses the current message's
        // user id.
        mVTargetVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rtmChatCallListener != null) {
                    rtmChatCallListener.call(data.getUserId());
                }
            }
        });

        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the call click, the avatar click is also gated: a signed-in user with sex
                // 2 gets no callback.
                if (rtmChatCallListener != null & !(mApp.getUserInfo().getSex() == 2)) {
                    rtmChatCallListener.clickTargetHeader();
                }
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.item_chat_target_video;
    }

    @Override
    public int viewType() {
        return IdConfig.TARGET_VIDEO;
    }
}
