/*
 * Shows a shorter Invite row: name and avatar as in AdapterRecommendFriend, but the view with id
 * money shows the item's time rather than an amount.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.Invite;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterRecommendFriend2 extends BaseQuickAdapter<Invite, BaseViewHolder> {
    public AdapterRecommendFriend2(int layoutResId, @Nullable List<Invite> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Invite item) {
        helper.setText(R.id.textView5, item.getName())
                .setText(R.id.money, item.getTime());
        // The avatar is looked up and set on every bind, the same way as in the other Invite
        // adapter.
        WgShapeImageView wgShapeImageView = helper.itemView.findViewById(R.id.avatar);
        wgShapeImageView.setUrl(item.getAvatar());
    }
}
