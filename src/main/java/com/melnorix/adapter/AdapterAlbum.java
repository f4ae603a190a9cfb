/*
 * Shows an album grid of image URLs with an optional leading add tile and a multi-select delete
 * mode. When the album is the user's own and has fewer than 10 images, getItemCount adds one slot,
 * and setData maps position 0 to the add tile and shifts every other position down by one into
 * mList. setCheck turns select mode on or off and redraws. mChecked holds the selected list
 * indices, and getCheckedId joins them. setActionbar must be called before a tap in select mode.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.melnorix.R;
import com.melnorix.page.activity.talk.TalkAlbumActivity;
import com.melnorix.view.dlg.DlgBottomImg;
import com.melnorix.view.item.ItemAlbum;
import com.melnorix.view.widget.WgActionBar;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.dlg.DlgPhotoViewPager;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterAlbum extends AdapterBaseList<String> {

    private boolean isCheck = false;

    private boolean mIsSelf = false;
    private WgActionBar vActionbar;
    private SparseBooleanArray mChecked = new SparseBooleanArray();

    public AdapterAlbum(Context mContext) {
        super(mContext);
    }

    @Override
    public void setData(View itemView, int position) {
        ItemAlbum item = (ItemAlbum) itemView;
        // Example: an own album with 7 images gives 8 cells; cell 0 opens the picker capped at 3
        // more images, and cell 5 shows mList index 4.
        if (mIsSelf && mList.size() < 10){
            if (position == 0){
                item.setAdd();
                item.setOnClickListener(view -> {
                    new DlgBottomImg(mContext).setMax(10 - mList.size()).setRequestId(TalkAlbumActivity.REQUEST_GET_IMG).show();
                });
                return;
            }
            position--;
        }
        item.setImg(mList.get(position));
        int pos = position;
        item.getCheckbox().setVisibility(isCheck ? View.VISIBLE : View.GONE);
        // Removing the listener before setChecked stops a recycled view's old listener from
        // writing this row's state under another index in mChecked.
        item.getCheckbox().setOnCheckedChangeListener(null);
        item.getCheckbox().setChecked(mChecked.get(position));
        item.setOnClickListener(v -> {
            if (isCheck){
                item.getCheckbox().toggle();
                // toggle fires the checked listener below first, so mChecked already counts this
                // tap when the label is chosen: cancel if nothing is selected, delete otherwise.
                vActionbar.setBarRight(0, mContext.getString(mChecked.size() == 0 ? R.string.cancel : R.string.delete));
            } else {
                new DlgPhotoViewPager(mContext).show(mList, pos);
            }
        });
        item.getCheckbox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                mChecked.put(pos, true);
            } else {
                mChecked.delete(pos);
            }
        });
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(new ItemAlbum(mContext));
    }

    @Override
    public int getItemCount() {
        if (mIsSelf && mList.size() < 10)
            return mList.size() + 1;
        else return mList.size();
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
        // Leaving select mode drops all selections so they do not come back the next time the mode
        // is entered.
        if (!isCheck) mChecked.clear();
        notifyDataSetChanged();
    }

    public String getCheckedId(){
        // SparseBooleanArray keys come out in ascending order, so indices 5 and 2 checked give
        // "2,5", and no selection gives an empty string.
        String ids = "";
        for (int i = 0; i < mChecked.size(); i++) {
            if (TextUtils.isEmpty(ids))
                ids += mChecked.keyAt(i);
            else ids += "," + mChecked.keyAt(i);
        }
        return ids;
    }

    public void setSelf(boolean self) {
        mIsSelf = self;
    }

    public void setActionbar(WgActionBar actionbar) {
        vActionbar = actionbar;
    }
}
