/*
 * Shows each FriendInfo as a rounded avatar loaded by Glide, and forwards taps on the row's root
 * frame to the listener given at construction.
 */
package com.melnorix.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melnorix.R;
import com.melnorix.base.FclBaseAdapter;
import com.melnorix.bean.FriendInfo;

import java.util.List;

public class AdapterHotVideo extends FclBaseAdapter<FriendInfo, BaseViewHolder> {
    /**
     * Assigned only by the constructor and called without a check on each tap, so it must be
     * non-null before any row is tapped.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FriendInfo item);
    }

    public AdapterHotVideo(int layoutResId, @Nullable List<FriendInfo> data, OnItemClickListener l) {
        super(layoutResId, data);
        this.onItemClickListener = l;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendInfo item) {
        QMUIRadiusImageView2 avatar = helper.getView(R.id.avatar);
        FrameLayout root = helper.getView(R.id.root);
        // asBitmap decodes the avatar as a single still bitmap.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getAvatar())
                .into(avatar);
        root.setOnClickListener(v -> {
            onItemClickListener.onItemClick(item);
        });

    }
}
