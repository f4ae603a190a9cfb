// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown below the content while the user pulls up to load more.
 */
public interface RefreshFooter {

    /** The view that the layout places below its content. */
    View getView();

    /** Colors to use: the background first, then the color of what is drawn on it. */
    void setPrimaryColors(int... colors);
}
