// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it follows the pager through the three page callbacks.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the views from the adapter. */
    void notifyDataSetChanged();
}
