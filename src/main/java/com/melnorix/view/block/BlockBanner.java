/*
 * Hands a list of BannerInfo to the banner, which shows one page per entry.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melnorix.bean.BannerInfo;
import com.melnorix.view.item.ItemBanner;

import java.util.List;

/**
 * Banner of the home lists: one ItemBanner page per BannerInfo.
 */
public class BlockBanner extends ConvenientBanner<BannerInfo> {

    public BlockBanner(Context context) {
        super(context);
    }

    public BlockBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerList(List<BannerInfo> list) {
        // The constructor reference serves as the page creator, so every page gets its own
        // ItemBanner.
        setPages(ItemBanner::new, list);
    }
}
