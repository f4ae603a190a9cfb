/*
 * Fills one gift-detail row from a DetailGiftInfo: the gift image, its name, a price with the 金币
 * suffix and an "X n" count. The row then registers itself as its own click listener. onClick
 * forwards clicks from a view that has no id to mCallBack, together with the row's current
 * position.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorix.R;
import com.melnorix.base.BaseItem;
import com.melnorix.bean.DetailGiftInfo;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.ui.BindView;
import lib.frame.utils.StringUtils;

/**
 * ********************************
 * Describe: 礼物item
 * ********************************
 */

public class ItemDtailGift extends BaseItem<DetailGiftInfo> {
    @BindView(id = R.id.a_detail_gift_img)
    private ImageView vGiftImg;
    @BindView(id = R.id.a_detail_gift_price)
    private TextView vGiftPrice;
    @BindView(id = R.id.a_detail_gift_name)
    private TextView vGiftName;
    @BindView(id = R.id.tv_sum)
    private TextView vSum;
    private DetailGiftInfo detailGiftInfo;
    public ItemDtailGift(Context context) {
        super(context);
    }

    public ItemDtailGift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDtailGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(DetailGiftInfo info) {
        this.detailGiftInfo=info;
        // The image is only loaded when pic is non-empty. Otherwise vGiftImg is cleared.
        if (!StringUtils.isEmpty(info.getPic())) {
            LogicImgShow.getInstance(mContext).showImage(info.getPic(), vGiftImg);
        } else {
            // Clearing also drops any image still loading for an earlier info, so a row without
            // pic shows no stale gift.
            Glide.with(vGiftImg).clear(vGiftImg);
        }
        vGiftName.setText(info.getGname());
        // Example: gold 50 shows "50金币".
        vGiftPrice.setText(info.getGold()+"金币");
        String sum = String.valueOf(info.getSum());
        // Example: sum 3 shows "X 3".
        vSum.setText("X " + sum);
        setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // -1 is View.NO_ID. The row is given no id here, so its own clicks land in that case.
        switch (v.getId()){
            case -1: // the row itself (no id): its screen opens the giver's profile
                mCallBack.callback(v.getId(), mCurPos);
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.item_gift_detail;
    }
}
