package lib.frame.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import lib.frame.view.recyclerView.itemdecoration.GridSpacingItemDecoration;

/**
 * RecyclerView that starts as a vertical list; initList switches it to a grid.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Called when the list is scrolled to its end and more rows may be loaded.
     */
    public interface OnRecyclerViewListener {
        void loadMore();
    }

    private int mSpanCount = 1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * One column gives a vertical list, more give a vertical grid with that many columns.
     */
    public void initList(int spanCount) {
        mSpanCount = spanCount;
        if (spanCount > 1) {
            setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    /**
     * Puts space pixels between the cells of the grid set by initList.
     */
    public void setGridSpace(int space, boolean includeEdge) {
        addItemDecoration(new GridSpacingItemDecoration(mSpanCount, space, 0, includeEdge));
    }

    public void setDividerDecration(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }
}
