/*
 * Supplies ItemAttention rows for a list of UserInfo; binding passes no user data to the row, so
 * each row shows only what ItemAttention draws by itself.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemAttention;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterAttention extends AdapterBaseList<UserInfo> {

    public AdapterAttention(Context context) {
        super(context);
    }

    @Override
    public void setData(View itemView, int position) {
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(new ItemAttention(mContext));
    }
}
