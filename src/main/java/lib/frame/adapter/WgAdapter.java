package lib.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.ItemRecyclerView;

/**
 * List adapter whose rows are ItemBase views made by createItem; each row is given its position
 * and its entry of the list.
 */
public abstract class WgAdapter<T> extends AdapterBaseList<T> {

    public WgAdapter(Context context) {
        super(context);
    }

    protected abstract ItemBase<T> createItem(Context context);

    @Override
    protected ItemRecyclerView createView(ViewGroup parent, int viewType) {
        return new ItemRecyclerView(createItem(mContext));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setData(View itemView, int position) {
        ItemBase<T> item = (ItemBase<T>) itemView;
        item.setInfo(mList.get(position), position);
    }
}
