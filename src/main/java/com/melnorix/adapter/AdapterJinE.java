/*
 * Fills each row's title and message text views from a JinE item's level name and its setVideo
 * value, using the view holder's chained setters.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.JinE;

import java.util.List;

public class AdapterJinE extends BaseQuickAdapter<JinE, BaseViewHolder> {
    public AdapterJinE(int layoutResId, @Nullable List<JinE> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinE item) {
        helper.setText(R.id.title, item.getLevelname()).setText(R.id.msg, item.getSetVideo());
    }
}
