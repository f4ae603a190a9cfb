/*
 * Binds a text message sent by the signed-in user. It shows the time, the text in a bubble, the
 * user's own avatar, and a charge line taken from the message's sub info.
 */
package com.melnorix.adapter.provider;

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

public class SelfText extends BaseItemProvider<Message, BaseViewHolder> {

    private App mApp;

    public SelfText( App app) {
        mApp = app;
    }

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        QMUIRadiusImageView2 mIvHead = helper.getView(R.id.item_chat_avatar);
        BubbleTextView mTvContent = helper.getView(R.id.item_chat_content);
        helper.setText(R.id.item_chat_time, DateUtil.getFriendTime(data.getTime()));
        mTvContent.setText(data.getContent());
        Glide.with(mContext).load(mApp.getUserInfo().getAvatar()).into(mIvHead);
        // The charge line is shown only to a user whose sex is 1, and only when sub info is
        // non-empty and not "0"; sub info "5" gives "-5聊币".
        if (mApp.getUserInfo().getSex()==1 && !StringUtils.isEmpty(data.getSubInfo()) && !data.getSubInfo().equals("0")) {
            helper.setText(R.id.sub_info, "-" + data.getSubInfo() + "聊币");
        }else {
            // Setting empty text is needed because a recycled row would otherwise keep the charge
            // from the message it showed before.
            helper.setText(R.id.sub_info, "");
        }
    }

    @Override
    public int viewType() {
        return IdConfig.SELF_TEXT;
    }

    @Override
    public int layout() {
        return R.layout.item_rtm_chat_self_text;
    }
}
