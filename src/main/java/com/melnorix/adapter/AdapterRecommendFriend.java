/*
 * Binds an Invite to the name, rank, sum and money text views and passes its avatar URL to a
 * WgShapeImageView to display.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.Invite;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterRecommendFriend extends BaseQuickAdapter<Invite, BaseViewHolder> {
    public AdapterRecommendFriend(int layoutResId, @Nullable List<Invite> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Invite item) {
        helper.setText(R.id.textView5, item.getName())
                .setText(R.id.rank, item.getRank())
                .setText(R.id.num, item.getSum())
                .setText(R.id.money, item.getMoney());
        // The avatar view is looked up on each bind instead of through the holder's cache, then
        // given the URL through setUrl.
        WgShapeImageView wgShapeImageView = helper.itemView.findViewById(R.id.avatar);
        wgShapeImageView.setUrl(item.getAvatar());
    }
}
