/*
 * Shows friend video tiles with a preview count and a thumbnail that is blurred or plain depending
 * on price and owner.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.base.FclBaseAdapter;
import com.melnorix.bean.FriendInfo;

import java.util.List;

import lib.frame.logic.LogicImgShow;
import lib.frame.view.widget.WgShapeImageView;

public class AdapterFriendVideo extends FclBaseAdapter<FriendInfo, BaseViewHolder> {

    public AdapterFriendVideo(int layoutResId, @Nullable List<FriendInfo> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FriendInfo item) {
        helper.setText(R.id.tv_preview_count, String.valueOf(item.getPreviewCount()));
        WgShapeImageView imageView = (WgShapeImageView) helper.getView(R.id.wg_video);

        //显示图片
        if (item.getVideoPrice() > 0 && item.getUid() != mApp.getUserInfo().getUid()) {
            // A video priced above 0 is blurred unless its uid matches the logged-in user's, so
            // owners see their own thumbnails clearly; a price of 0 or less always loads the plain
            // thumbnail.
            LogicImgShow.getInstance(mContext).showCommonImageBlur(item.getVideoThum(), imageView);
        } else
            imageView.setUrl(item.getVideoThum());
    }
}
