package com.melnorix.bean;

/**
 * Home banner: thumb image; type 1 opens page as an H5 URL titled title, type 2 starts page as an
 * activity class name.
 */
public class BannerInfo {
    private String thumb;
    private int type;
    private String page;
    private String title;

    public String getThumb() {
        return thumb;
    }

    public int getType() {
        return type;
    }

    public String getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }
}
