/*
 * Lists face filters as a name label over a rounded preview whose background is the item's avatar
 * drawable. The checked filter gets a theme-coloured border and label, and the others get a
 * transparent border and a white label.
 */
package com.melnorix.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.melnorix.R;
import com.melnorix.bean.FaceFilter;

import java.util.List;

public class AdapterFaceFilter extends BaseQuickAdapter<FaceFilter, BaseViewHolder> {

    public AdapterFaceFilter(int layoutResId, @Nullable List<FaceFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceFilter item) {
        TextView textView = helper.itemView.findViewById(R.id.filter_name);
        textView.setText(item.getFilterName());
        QMUIRadiusImageView imageView = helper.itemView.findViewById(R.id.iv_filter);
        if (item.isChecked()) {
            imageView.setBorderColor(mContext.getResources().getColor(R.color.fcl_theme_color));
            imageView.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_2px));
            textView.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));

        } else {
            // Both branches set the border width, so a recycled view never keeps a width from
            // another state; only the colour marks the selection.
            imageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
            imageView.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_2px));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        imageView.setBackground(item.getAvatar());

    }
}
