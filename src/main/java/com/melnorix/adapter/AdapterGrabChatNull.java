/*
 * Shows user rows with avatar, name, age with the 岁 suffix and a time formatted by DateUtil from
 * updatetime. The background of the age label also marks sex.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.UserInfo;

import java.util.List;

import lib.frame.utils.DateUtil;
import lib.frame.view.widget.WgShapeImageView;

public class AdapterGrabChatNull extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public AdapterGrabChatNull(int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        WgShapeImageView wgShapeImageView = helper.itemView.findViewById(R.id.item_rob_header);
        wgShapeImageView.setUrl(item.getAvatar());
        helper.setText(R.id.item_rob_name, item.getName()).setText(R.id.tv_sex, item.getAge() + "岁").setText(R.id.item_rob_time, DateUtil.getTime(item.getUpdatetime()));
        // Sex 1 gets the b age background; every other value gets the g one, so an unset sex falls
        // to the second style.
        if (item.getSex() == 1) {
            helper.itemView.findViewById(R.id.tv_sex).setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_age_b));
        } else {
            helper.itemView.findViewById(R.id.tv_sex).setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_age_g));
        }
    }
}
