package lib.frame.view.recyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter base: subclasses build a row in createView and bind it in setData.
 */
public abstract class AdapterRecyclerView extends androidx.recyclerview.widget.RecyclerView.Adapter<ItemRecyclerView> {

    protected Context mContext;

    public AdapterRecyclerView(Context context) {
        mContext = context;
    }

    protected abstract ItemRecyclerView createView(ViewGroup parent, int viewType);

    protected abstract void setData(View itemView, int position);

    @Override
    public ItemRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecyclerView holder = createView(parent, viewType);
        // Rows built in code have no layout params; they take the full width by default.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemRecyclerView holder, int position) {
        setData(holder.itemView, position);
    }
}
