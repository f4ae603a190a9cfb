package lib.frame.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;

/**
 * Adapter over a list of beans; one row per entry of mList.
 */
public abstract class AdapterBaseList<T> extends AdapterRecyclerView {

    protected List<T> mList = new ArrayList<>();

    public AdapterBaseList(Context context) {
        super(context);
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Shows the given list; the adapter keeps the list itself, so later changes to it show after
     * notifyDataSetChanged. A null list shows no rows.
     */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
