/*
 * Lists CostInfo entries in ItemMoney views. createView wraps a new ItemMoney in an
 * ItemRecyclerView whatever the view type. setData casts the bound view back to ItemMoney and
 * hands it the entry at that position of mList.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnorix.bean.CostInfo;
import com.melnorix.view.item.ItemMoney;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterMoney extends AdapterBaseList<CostInfo> {
    public AdapterMoney(Context mContext) {
        super(mContext);
    }

    @Override
    public void setData(View item, int position) {
        ((ItemMoney) item).setChargeInfo(mList.get(position));
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(new ItemMoney(mContext));
    }
}
