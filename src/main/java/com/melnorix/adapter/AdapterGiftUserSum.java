/*
 * Shows a received-gift summary row with the gift image and its count after an x, for example x3
 * for a sum of 3. Neither the items nor the rows have click handling.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.GiftList;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterGiftUserSum extends BaseQuickAdapter<GiftList, BaseViewHolder> {

    public AdapterGiftUserSum(int layoutResId, @Nullable List<GiftList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftList item) {
        WgShapeImageView imageView = helper.itemView.findViewById(R.id.gift_img);
        imageView.setUrl(item.getPic());
        helper.setText(R.id.gift_num, "x" + item.getSum());
    }
}
