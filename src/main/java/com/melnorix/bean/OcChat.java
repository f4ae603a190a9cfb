/*
 * Holds two parallel offers in paired fields, suffix 1 for the first and 2 for the second, plus a
 * text and banners. There are no setters, so nothing changes after loading.
 */
package com.melnorix.bean;

import java.util.List;

/**
 * The two grab-chat offers (title, count text and price each), a text and the banners.
 */
public class OcChat {
    private String title1;
    private String title2;
    private String count1;
    private String count2;
    private int gold1;
    private int gold2;
    private String info;
    /**
     * Reuses BannerInfo for each image entry.
     */
    private List<BannerInfo> img;

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getCount1() {
        return count1;
    }

    public String getCount2() {
        return count2;
    }

    public int getGold1() {
        return gold1;
    }

    public int getGold2() {
        return gold2;
    }

    public String getInfo() {
        return info;
    }

    public List<BannerInfo> getImg() {
        return img;
    }
}
