package com.melnorix.bean;

import java.util.List;

/**
 * Payload of the home lists: the users and the banners above them.
 */
public class MainPageInfo {
    private List<UserInfo> list;
    private List<BannerInfo> banners;

    public List<UserInfo> getList() {
        return list;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }
}
