/*
 * Lays out groups of gifts, each row holding a nested RecyclerView whose adapter is one
 * AdapterGift. All nested lists share one RecycledViewPool, so gift views are reused across groups
 * instead of being inflated for each group. On every bind the root puts its own GiftListener on
 * the child and forwards both callbacks to GiftRootListener.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.ManSendGiftList;
import com.melnorix.util.AutoLineFeedLayoutManager;

import java.util.List;

public class AdapterGiftRoot extends BaseQuickAdapter<AdapterGift, BaseViewHolder> {


    private GiftRootListener giftRootListener;
    private RecyclerView.RecycledViewPool recycledViewPool;

    public AdapterGiftRoot(int layoutResId, @Nullable List<AdapterGift> data, GiftRootListener giftRootListener) {
        super(layoutResId, data);
        this.giftRootListener = giftRootListener;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    protected void convert(BaseViewHolder helper, AdapterGift item) {
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new AutoLineFeedLayoutManager());
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setAdapter(item);
        item.setGiftListener(new AdapterGift.GiftListener() {
            @Override
            public void getGid(int gid) {
                giftRootListener.getGid(gid);
                // Example: a tap on a gift in group 2 while a gift in group 0 was checked clears
                // both groups here. AdapterGift then checks the tapped gift, so exactly one gift
                // stays checked across all groups.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).clearCheck();
                }
                notifyDataSetChanged();
            }

            @Override
            public void getGiftData(ManSendGiftList giftList) {
                giftRootListener.getGiftData(giftList);
            }
        });
    }

    public interface GiftRootListener {
        void getGid(int gid);

        void getGiftData(ManSendGiftList giftList);
    }
}
