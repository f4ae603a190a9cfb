/*
 * A ranking row whose binding receives both the data and the item. Layout expressions can then
 * call the item's formatters for the rank text, the sum label and whether the row is in the top
 * three.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.PaiHangData;
import com.melnorix.databinding.ItemRankBinding;

public class ItemRank extends BaseMvvmItem<ItemRankBinding, PaiHangData> {


    public ItemRank(Context context) {
        super(context);
    }

    public ItemRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(PaiHangData info) {
        // Both variables are set before executePendingBindings, so the expressions evaluate once
        // with the data in place.
        mBinding.setViewModel(info);
        mBinding.setItem(this);
        mBinding.executePendingBindings();
        mBinding.itemTalkBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public String getRank() {
        // Rank 4 becomes "第4名". This method and getMoney read the binding's data and so assume
        // setInfo has run.
        return "第"+mBinding.getViewModel().getRank()+"名";
    }

    public String getMoney() {
        return mContext.getString(R.string.talk_money_rank_sum) + mBinding.getViewModel().getNum();
    }

    /**
     * Returns false while no data is bound, and true only for ranks 1, 2 and 3.
     */
    public boolean hideThree() {
        if (mBinding.getViewModel() == null)
            return false;
        return mBinding.getViewModel().getRank() == 1 || mBinding.getViewModel().getRank() == 2 || mBinding.getViewModel().getRank() == 3;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_rank;
    }
}
