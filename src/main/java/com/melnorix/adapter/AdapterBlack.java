/*
 * Binds blocked-user rows from UserInfo: name, age with the 岁 suffix, avatar and a sex icon. The
 * remove button does not change the list. It passes the row position and the user's uid to
 * RemoveListener, and that listener decides what happens.
 */
package com.melnorix.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.UserInfo;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterBlack extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    private RemoveListener removeListener;

    public AdapterBlack(int layoutResId, @Nullable List<UserInfo> data, RemoveListener removeListener) {
        super(layoutResId, data);
        this.removeListener = removeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.item_black_name, item.getName())
                .setText(R.id.txt_age, item.getAge() + "岁");
        WgShapeImageView wgShapeImageView = helper.itemView.findViewById(R.id.item_black_img);
       ImageView imgSex = helper.itemView.findViewById(R.id.img_sex);
        wgShapeImageView.setUrl(item.getAvatar());
        helper.itemView.findViewById(R.id.item_black_reomve).setOnClickListener(v -> {
            // getPosition is read at tap time, so it gives the row's current place, not its place
            // when it was bound.
            removeListener.remove(helper.getPosition(), item.getUid());
        });

        // A sex value of 1 selects the boy icon; every other value, unset included, shows the girl
        // icon.
        if (item.getSex() == 1) {
            imgSex.setBackgroundResource(R.mipmap.icon_boy);
        } else {
            imgSex.setBackgroundResource(R.mipmap.icon_girl);
        }
    }

    public interface RemoveListener {
        void remove(int position, long id);
    }
}
