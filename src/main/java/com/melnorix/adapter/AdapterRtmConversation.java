package com.melnorix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melnorix.R;
import com.melnorix.bean.rtms.UserMessage;

import java.util.List;

import lib.frame.utils.DateUtil;

/**
 * Conversation list. Each row shows the peer's name, last message, unread count, time and avatar.
 */
public class AdapterRtmConversation extends BaseQuickAdapter<UserMessage, BaseViewHolder> {
    private OnHeaderClickListener onHeaderClickListener;

    public AdapterRtmConversation(int layoutResId, @Nullable List<UserMessage> data, OnHeaderClickListener onHeaderClickListener) {
        super(layoutResId, data);
        this.onHeaderClickListener = onHeaderClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessage item) {
        ConstraintLayout item_msg_bg = (ConstraintLayout) helper.getView(R.id.item_msg_bg);
        TextView item_msg_unread = helper.getView(R.id.item_msg_unread);
        // A user id of 0 hides item_msg_bg and binds nothing else for that entry.
        if (item.getUserId() == 0) {
            item_msg_bg.setVisibility(View.GONE);
        } else {
            item_msg_bg.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_msg_name, item.getUserName()).
                    setText(R.id.item_msg_lastest, item.getContent())
                    .setText(R.id.item_msg_unread, "" + item.getUnRead());
            // Times of zero or less are not formatted, and the time view keeps the text it already
            // had.
            if (item.getTime() > 0) {
                helper.setText(R.id.item_msg_time, DateUtil.getFriendTime(item.getTime()));
            }
            QMUIRadiusImageView2 item_msg_avatar = (QMUIRadiusImageView2) helper.getView(R.id.item_msg_avatar);
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getAvatar())
                    .into(item_msg_avatar);

            // The count text is always written above. Only visibility decides whether a count of
            // zero shows.
            if (item.getUnRead() == 0) {
                item_msg_unread.setVisibility(View.GONE);
            } else {
                item_msg_unread.setVisibility(View.VISIBLE);

            }
            // Reports the user id, not the row position. If no listener was given, taps do
            // nothing.
            item_msg_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClickListener != null) {
                        onHeaderClickListener.onHeaderClick(item.getUserId());
                    }
                }
            });
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(long userId);
    }
}
