/*
 * Turns a list of image URLs into banner pages. Each page is an ImageHolder that builds a
 * center-cropped ImageView and loads its URL through LogicImgShow.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

import lib.frame.logic.LogicImgShow;

/**
 * Photo pager at the top of a profile: one page per image URL, the avatar first.
 */
public class BlockAvatar extends ConvenientBanner<String> {

    public BlockAvatar(Context context) {
        super(context);
    }

    public BlockAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the images; null shows none.
     */
    public void setBannerList(List<String> urls) {
        setPages(ImageHolder::new, urls);
    }

    /**
     * Each holder owns one view. createView stores the ImageView it returns, and UpdateUI loads
     * into that same field, so UpdateUI relies on createView having run first for the same holder.
     */
    private static class ImageHolder implements Holder<String> {

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            LogicImgShow.getInstance(context).showImage(url, mImageView);
        }
    }
}
