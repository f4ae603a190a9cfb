/*
 * Shows each Judge as an avatar and a name, looking up both views on every bind and loading the
 * avatar URL through WgShapeImageView.
 */
package com.melnorix.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.Judge;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterSign extends BaseQuickAdapter<Judge, BaseViewHolder> {
    public AdapterSign(int layoutResId, @Nullable List<Judge> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Judge item) {
        WgShapeImageView avatar = helper.itemView.findViewById(R.id.avatar);
        TextView name = helper.itemView.findViewById(R.id.name);
        avatar.setUrl(item.getAvatar());
        name.setText(item.getName());
    }
}
