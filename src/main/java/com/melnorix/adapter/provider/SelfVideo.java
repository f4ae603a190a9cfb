/*
 * Binds a video-call row sent by the signed-in user: the time, the user's own avatar, and a click
 * on the video holder. The click hands the message's user id to the RtmChatListener given at
 * construction.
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
import com.melnorix.view.item.ItemChatBothSelfVideo;

import lib.frame.utils.DateUtil;

public class SelfVideo extends BaseProvider {

    private static final int CALL = 1001;

    private App mApp;

    RtmChatListener rtmChatCallListener;

    public SelfVideo(App app,RtmChatListener rtmChatCallListener) {
        mApp = app;
        this.rtmChatCallListener = rtmChatCallListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        QMUIRadiusImageView2 mIvHead = helper.getView(R.id.item_chat_avatar);
        ItemChatBothSelfVideo mVideoHolder = helper.getView(R.id.item_chat_video_holder);



        helper.setText(R.id.item_chat_time, DateUtil.getFriendTime(data.getTime()));
        Glide.with(mContext).load(mApp.getUserInfo().getAvatar()).into(mIvHead);

        // A new listener is set on each bind, so a recycled holder calls with the id of the
        // message it shows now, not the one it showed earlier.
        mVideoHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the click does nothing.
                if (rtmChatCallListener != null) {
                    rtmChatCallListener.call(data.getUserId());
                }
            }
        });


    }

    @Override
    public int viewType() {
        return IdConfig.SELF_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.item_rtm_chat_self_video;
    }
}
