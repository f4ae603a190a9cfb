/*
 * Groups three lists: hotVideo holds FriendInfo entries, and hot and xuan hold HotInfo entries.
 * Each getter returns the stored list itself, or null if its setter never ran.
 */
package com.melnorix.bean;

import java.util.List;

public class ResXuan {
    private List<FriendInfo> hotVideo;

    public List<FriendInfo> getHotVideo() {
        return hotVideo;
    }

    public void setHotVideo(List<FriendInfo> hotVideo) {
        this.hotVideo = hotVideo;
    }

    private List<HotInfo> hot;
    private List<HotInfo> xuan;

    public List<HotInfo> getHot() {
        return hot;
    }

    public void setHot(List<HotInfo> hot) {
        this.hot = hot;
    }

    public List<HotInfo> getXuan() {
        return xuan;
    }

    public void setXuan(List<HotInfo> xuan) {
        this.xuan = xuan;
    }

}
