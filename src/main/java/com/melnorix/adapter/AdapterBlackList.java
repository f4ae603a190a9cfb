/*
 * Fills each ItemBlackList row with a UserInfo and its position and gives the row this adapter so
 * it can call remove. remove only passes the position on to the ListenerRemove supplied at
 * construction; that listener has to update mList and the display.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemBlackList;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterBlackList extends AdapterBaseList<UserInfo> {

    private ListenerRemove remove;

    public AdapterBlackList(Context context, ListenerRemove remove) {
        super(context);
        this.remove = remove;
    }

    @Override
    public void setData(View itemView, int position) {
        ItemBlackList item = (ItemBlackList) itemView;
        item.setUserinfo(mList.get(position));
        item.setPosition(position);
        item.setAdapter(this);
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(new ItemBlackList(mContext));
    }

    public void remove(int position){
        remove.remove(position);
    }

    public interface ListenerRemove{
        void remove(int position);
    }
}
