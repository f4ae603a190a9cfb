// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner) written from the app's calls.
package com.bigkoo.convenientbanner.listener;

/**
 * Told which banner page was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
