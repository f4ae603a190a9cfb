// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown above the content while the user pulls down to refresh.
 */
public interface RefreshHeader {

    /** The view that the layout places above its content. */
    View getView();

    /** Colors to use: the background first, then the color of what is drawn on it. */
    void setPrimaryColors(int... colors);
}
