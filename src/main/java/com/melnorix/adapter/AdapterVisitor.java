/*
 * Creates an ItemVisitor cell, wrapped in an ItemRecyclerView, for every row of a UserInfo list;
 * createView does not use viewType.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemVisitor;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterVisitor extends AdapterBaseList<UserInfo> {
    public AdapterVisitor(Context mContext) {
        super(mContext);
    }

    @Override
    public void setData(View item, int position) {
        ItemVisitor itemVisitor = (ItemVisitor) item;
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(new ItemVisitor(mContext));
    }
}
