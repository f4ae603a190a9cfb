/*
 * Shows gifts with image, name, gold price and a check mark on the selected gift. Click handling
 * is installed only if a GiftListener was set before the row was bound. A tap reports the gid and
 * then the gift itself, unchecks every other gift in this list, checks the tapped one and redraws.
 * clearCheck resets all flags without redrawing and leaves the refresh to the caller.
 */
package com.melnorix.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.ManSendGiftList;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterGift extends BaseQuickAdapter<ManSendGiftList, BaseViewHolder> {

    private GiftListener giftListener;

    public AdapterGift(int layoutResId, @Nullable List<ManSendGiftList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManSendGiftList item) {

        WgShapeImageView imageView = helper.itemView.findViewById(R.id.gift_img);
        imageView.setUrl(item.getPic());
        helper.setText(R.id.gift_img_text, item.getGname()).setText(R.id.money_des, item.getGold() + "");

        if (item.isCheck()) {
            helper.itemView.findViewById(R.id.gift_isCheck).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.gift_isCheck).setVisibility(View.GONE);
        }
        // 设置选中
        if (giftListener != null) {
            // Rows bound while the listener is null get no click handler here.
            helper.itemView.findViewById(R.id.root).setOnClickListener(v -> {
                // getGid runs before the loop below. If the listener clears checks elsewhere, as
                // AdapterGiftRoot does, this adapter's flags are then set again so that only the
                // tapped gift is checked.
                giftListener.getGid(item.getGid());
                giftListener.getGiftData(item);
                for (int i = 0; i < mData.size(); i++) {
                    if (i != helper.getAdapterPosition()) {
                        mData.get(i).setCheck(false);
                    }
                }
                item.setCheck(true);
                notifyDataSetChanged();
            });
        }
    }

    public void clearCheck(){
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(false);
        }
    }

    public void setGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    public interface GiftListener {
        void getGid(int gid);

        void getGiftData(ManSendGiftList giftList);
    }

}
