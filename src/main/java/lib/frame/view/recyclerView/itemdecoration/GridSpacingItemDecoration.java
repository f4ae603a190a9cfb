package lib.frame.view.recyclerView.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid. The first headerNum rows are header rows and get no
 * spacing; includeEdge also puts the spacing on the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final int mHeaderNum;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, int headerNum, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mHeaderNum = headerNum;
        mIncludeEdge = includeEdge;
    }

    /**
     * The cell's index in the grid, or -1 for a row that is not a grid cell.
     */
    protected int getItemPosition(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        return position < 0 ? -1 : position - mHeaderNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = getItemPosition(parent, view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // Each column gives up the same share of the gaps, so all cells keep the same width.
        if (mIncludeEdge) {
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
