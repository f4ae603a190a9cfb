/*
 * Creates ItemFans rows for a list of UserInfo; binding casts the row to ItemFans and sets nothing
 * on it.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemFans;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterFans extends AdapterBaseList<UserInfo> {

    private boolean mIsAttention;

    public AdapterFans(Context context) {
        super(context);
    }

    @Override
    public void setData(View itemView, int position) {
        ItemFans item = (ItemFans) itemView;
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(new ItemFans(mContext));
    }

    /**
     * Returns this, so the flag can be set in the same expression that builds the adapter.
     */
    public AdapterFans setIsAttention(boolean isAttention) {
        mIsAttention = isAttention;
        return this;
    }
}
