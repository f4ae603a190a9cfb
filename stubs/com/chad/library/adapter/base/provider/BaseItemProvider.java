// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, 2.x API) written from
// the app's calls.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Draws the rows of one view type in a MultipleItemRvAdapter. mContext is set by the adapter
 * before each bind.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    /** View type this provider draws. */
    public abstract int viewType();

    /** Layout of its rows. */
    public abstract int layout();

    /** Binds one row; position is the data position. */
    public abstract void convert(V helper, T data, int position);
}
