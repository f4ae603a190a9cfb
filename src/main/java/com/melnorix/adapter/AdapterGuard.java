/*
 * Shows guard ranking rows with guard number, name, top value and avatar.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.base.FclBaseAdapter;
import com.melnorix.bean.Guard;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterGuard extends FclBaseAdapter<Guard, BaseViewHolder> {

    public AdapterGuard(int layoutResId, @Nullable List<Guard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guard item) {
        // getTop goes through String.valueOf because BaseViewHolder also has a setText that takes
        // a string resource id, and a bare int would select that one.
        helper.setText(R.id.tv_rank_guard_num, item.getNum())
                .setText(R.id.tv_rank_name, item.getName())
                .setText(R.id.tv_rank_num, String.valueOf(item.getTop()));
        WgShapeImageView imageView = (WgShapeImageView) helper.getView(R.id.avatar);

        imageView.setUrl(item.getAvatar());
    }
}
