/*
 * Binds a text message received from the other party. It shows the time, the bubble text, the
 * sender's avatar and a credit line from sub info, and it reports an avatar click to the
 * RtmChatListener.
 */
package com.melnorix.adapter.provider;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.rtms.Message;

import lib.frame.utils.DateUtil;
import lib.frame.utils.StringUtils;

public class TargetText extends BaseItemProvider<Message, BaseViewHolder> {


    private App mApp;
    RtmChatListener rtmChatCallListener;

    public TargetText(App app, RtmChatListener rtmChatCallListener) {
        mApp = app;
        this.rtmChatCallListener = rtmChatCallListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {

        mApp = (App) mContext.getApplicationContext();

        QMUIRadiusImageView2 mIvHead = helper.getView(R.id.item_chat_avatar);
        BubbleTextView mTvContent = helper.getView(R.id.item_chat_content);
        helper.setText(R.id.item_chat_time, DateUtil.getFriendTime(data.getTime()));
        mTvContent.setText(data.getContent());

        Glide.with(mContext).load(data.getAvatar()).into(mIvHead);

        // This mirrors the charge line on sent text: only a user with sex 2 sees it, shown as a
        // credit, so sub info "5" shows "+5聊币". Empty or "0" sub info shows nothing.
        if (mApp.getUserInfo().getSex()==2 && !StringUtils.isEmpty(data.getSubInfo()) && !data.getSubInfo().equals("0")) {
            helper.setText(R.id.sub_info, "+" + data.getSubInfo() + "聊币");
        }else {
            // Clearing the text stops a recycled row from keeping an earlier credit.
            helper.setText(R.id.sub_info, "");
        }
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the gift row, the callback is skipped for a user with sex 2, and that
                // sex is read when the tap happens.
                if (rtmChatCallListener != null & !(mApp.getUserInfo().getSex() == 2)) {
                    rtmChatCallListener.clickTargetHeader();
                }
            }
        });
    }

    @Override
    public int viewType() {
        return IdConfig.TARGET_TEXT;
    }

    @Override
    public int layout() {
        return R.layout.item_rtm_chat_target_text;
    }
}
