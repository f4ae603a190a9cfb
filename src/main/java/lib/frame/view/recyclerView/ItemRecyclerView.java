package lib.frame.view.recyclerView;

import android.view.View;

/**
 * View holder for AdapterRecyclerView rows; the row view itself carries the binding code.
 */
public class ItemRecyclerView extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ItemRecyclerView(View itemView) {
        super(itemView);
    }
}
