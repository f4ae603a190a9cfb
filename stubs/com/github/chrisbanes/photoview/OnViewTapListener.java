// Stand-in for PhotoView (com.github.chrisbanes.photoview) written from the app's calls.
package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Told when a PhotoView is tapped once, with the tap's coordinates in the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
