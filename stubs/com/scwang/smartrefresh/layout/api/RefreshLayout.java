// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * A pull-to-refresh container as seen by its listeners and header/footer creators.
 */
public interface RefreshLayout {

    /** Ends the refresh in progress. */
    RefreshLayout finishRefresh();

    /** Ends the load-more in progress. */
    RefreshLayout finishLoadMore();

    /** Turns pulling up to load more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Colors of the header and footer, as color resource ids: the background first, then the
     * color of what is drawn on it.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
