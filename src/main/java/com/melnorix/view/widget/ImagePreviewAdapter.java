/*
 * Builds one PhotoView per URL when the pager asks for a page, loads the image through
 * LogicImgShow, and adds it to the pager's container. The view itself is the page key the pager
 * hands back later.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import lib.frame.logic.LogicImgShow;

/**
 * Pages of full-screen images, one per URL; a tap on an image goes to the tap listener.
 */
public class ImagePreviewAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> mUrls;
    /**
     * Read only in instantiateItem, so a listener set after pages exist reaches only pages created
     * from then on.
     */
    private OnViewTapListener mOnViewTapListener;

    public ImagePreviewAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(mContext);
        view.setOnViewTapListener(mOnViewTapListener);
        LogicImgShow.getInstance(mContext).showImage(mUrls.get(position), view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view returned from instantiateItem, so an identity check is
        // enough.
        return view == object;
    }
}
