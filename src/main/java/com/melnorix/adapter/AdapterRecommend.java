/*
 * Shows a fixed block of six ItemRecommend cells for a UserInfo list. Because the item count is
 * always six, setData fills a cell only when mList has an entry at that position; the other cells
 * are set INVISIBLE so they keep their space in the layout. Entries past the sixth are never
 * shown.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemRecommend;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterRecommend extends AdapterBaseList<UserInfo> {
    public AdapterRecommend(Context mContext) {
        super(mContext);
    }

    @Override
    public void setData(View item, int position) {
        ItemRecommend itemRecommend = (ItemRecommend) item;
        if (mList.size() > position) {
            itemRecommend.setVisibility(View.VISIBLE);
            itemRecommend.setUserinfo(mList.get(position));
        } else {
            itemRecommend.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(new ItemRecommend(mContext));
    }

    @Override
    public int getItemCount() {
        // For example, with four users, positions 4 and 5 are still bound but made invisible.
        return 6;
    }
}
