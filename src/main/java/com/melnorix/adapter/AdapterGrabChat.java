/*
 * Draws Judge rows as rounded cards with a blue shadow and binds no item fields. clearData empties
 * the adapter's list in place and redraws.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melnorix.R;
import com.melnorix.bean.Judge;

import java.util.List;

public class AdapterGrabChat extends BaseQuickAdapter<Judge, BaseViewHolder> {

    public AdapterGrabChat(int layoutResId, @Nullable List<Judge> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Judge item) {
        QMUILinearLayout qmuiLinearLayout = helper.itemView.findViewById(R.id.root);
        qmuiLinearLayout.setShadowColor(mContext.getResources().getColor(R.color.qmui_config_color_50_blue));
        // The corner radius comes from a dimension resource, the shadow elevation is 30 dp in
        // pixels and the shadow alpha is 0.25.
        qmuiLinearLayout.setRadiusAndShadow(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px), QMUIDisplayHelper.dp2px(mContext, 30), 0.25f);
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
