/*
 * Shows one tile of a picture grid. The literal string "add" shows the add icon with the close
 * button removed from layout. Any other string is loaded as an image, with the close button
 * visible. The close case in onClick adds nothing beyond what super.onClick does.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.melnorix.R;
import com.melnorix.base.BaseItem;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * 朋友圈图片item
 */
public class ItemFriendAdd extends BaseItem<String> {
    @BindView(R.id.item_friend_add_img)
    private ImageView vImg;

    @BindView(R.id.item_friend_add_close)
    private ImageView vClose;

    public ItemFriendAdd(Context context) {
        super(context);
    }

    public ItemFriendAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFriendAdd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @OnClick(R.id.item_friend_add_close)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_friend_add_close:
                break;
        }
    }

    @Override
    public void setInfo(String info) {
        // The match is exact and case-sensitive, so only "add" gives the placeholder. info must be
        // non-null because equals is called on it.
        if (info.equals("add")) {
            vImg.setImageResource(R.mipmap.add);
            vClose.setVisibility(View.GONE);

        } else {
            LogicImgShow.getInstance(mContext).showImage(info, vImg);
            vClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_friend_add;
    }
}
